package com.pelritra.mqttkit.data

/**
 * Answer of /mqtt/devices/create: the broker address and the device's credentials on it.
 */
data class MQTTClientModel(
    val broker: String?,
    val clientId: String?,
    val secret: String?
)
