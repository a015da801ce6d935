package com.pelritra.mqttkit.data

/**
 * Sticky EventBus event posted once the push client is connected.
 */
class MQTTInitEvent
