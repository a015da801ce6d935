/*
 * Holds one MQTT message, with a fresh random msgId for each instance.
 */
package com.pelritra.mqttkit.data

import java.util.UUID

data class MQTTMessage(
    @Transient
    var msgType: MQTTMsgType? = MQTTMsgType.MESSAGE_MEETING,
    var msgId: String? = UUID.randomUUID().toString(),
    var type: Int? = msgType?.type,
    var typeName: String? = msgType?.name,
    var action: Int? = -1,
    var desc: String? = null,
    var data: Any? = null
)
