// Stand-in for the Huawei Cloud IoT device SDK (not served): hands on to Eclipse Paho, against the broker the server gives.
package com.huaweicloud.sdk.iot.device

import android.content.Context
import com.huaweicloud.sdk.iot.device.client.DeviceClient
import com.huaweicloud.sdk.iot.device.service.SdkInfo

/**
 * A device on the broker [serverUri] (e.g. tcp://127.0.0.1:1883), logged in as [deviceId] / [deviceSecret].
 */
class IoTDevice(context: Context, serverUri: String?, deviceId: String?, deviceSecret: String?) {

    val client = DeviceClient(context, serverUri, deviceId, deviceSecret)

    private val sdkInfo = SdkInfo(client)

    /** Starts connecting; 0 when started, -1 when the broker address or device id can't be used. */
    fun init(): Int = client.connect()

    /** The service of that id: only "$sdk" is served here. */
    fun getService(serviceId: String): Any? = if (serviceId == "\$sdk") sdkInfo else null
}
