/*
 * Holds the optional ok and fail callbacks that MQTTApiPostCallback invokes.
 */
package com.pelritra.mqttkit.net

import com.pelritra.mqttkit.data.MQTTResultData

class MQTTApiDSL<T> {
    var fail: ((MQTTResultData<T>) -> Unit)? = null
    var ok: ((MQTTResultData<T>) -> Unit)? = null
}
