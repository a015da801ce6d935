package com.pelritra.mqttkit.data

/**
 * EventBus event carrying each message of the push client.
 */
data class MQTTEvent(val fromLocal: Boolean, val message: MQTTMessage?)
