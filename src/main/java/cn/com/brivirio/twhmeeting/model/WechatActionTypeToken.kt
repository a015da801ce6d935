package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.net.ResultData
import com.google.gson.reflect.TypeToken

/** 数据反序列化 . */
class WechatActionTypeToken: TypeToken<ResultData<String>>()
