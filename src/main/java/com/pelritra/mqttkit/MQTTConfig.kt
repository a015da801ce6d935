package com.pelritra.mqttkit

/**
 * Settings handed to MQTTService.initialize(): the device API base, the ids every request carries and
 * slat, the salt appended to each request's sign source.
 */
data class MQTTConfig(
    val serverUri: String,
    var clientId: String,
    val deviceId: String,
    val deviceModel: String,
    val slat: String,
    val messageEvent: Boolean,
    val appVersionName: String?,
    val appVersionCode: String?
)
