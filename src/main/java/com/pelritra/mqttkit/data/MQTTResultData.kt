/*
 * A serializable result wrapper that counts as success only when code is 100001.
 */
package com.pelritra.mqttkit.data

import java.io.Serializable

data class MQTTResultData<T>(var code :Int, var msg:String?, var desc:String?, var data:T?):Serializable {

    fun isSuccess():Boolean{
        return code == 100001
    }
}
