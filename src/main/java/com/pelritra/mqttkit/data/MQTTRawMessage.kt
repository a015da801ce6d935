package com.pelritra.mqttkit.data

/**
 * content : 客户端与设备互传的信息、消息类型数据
 */
data class MQTTRawMessage (
    val content:MQTTMessage?,
    val id: String?,
    val name: String?
)
