package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

/**
 * AvatarResultTypeToken ：头像上传返回体的Gson类型
 */
class AvatarResultTypeToken : TypeToken<ResultData<String>>()
