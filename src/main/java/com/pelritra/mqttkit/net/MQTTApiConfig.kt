/*
 * Declares a public object MQTTApiConfig with no members.
 */
package com.pelritra.mqttkit.net

object MQTTApiConfig
