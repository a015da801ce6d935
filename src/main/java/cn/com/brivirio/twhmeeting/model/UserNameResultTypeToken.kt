package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

/**
 * UserNameResultTypeToken ：昵称修改返回体的Gson类型
 */
class UserNameResultTypeToken : TypeToken<ResultData<String>>()
