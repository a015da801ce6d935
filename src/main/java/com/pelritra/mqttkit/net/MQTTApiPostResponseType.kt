/*
 * Gson TypeToken capturing MQTTResultData<Any> as a reusable subclass.
 */
package com.pelritra.mqttkit.net

import com.google.gson.reflect.TypeToken
import com.pelritra.mqttkit.data.MQTTResultData

class MQTTApiPostResponseType : TypeToken<MQTTResultData<Any>>()
