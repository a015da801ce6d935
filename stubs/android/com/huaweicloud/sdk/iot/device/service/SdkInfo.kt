// Stand-in for the Huawei Cloud IoT device SDK (not served): hands on to Eclipse Paho, against the broker the server gives.
package com.huaweicloud.sdk.iot.device.service

import com.huaweicloud.sdk.iot.device.client.DeviceClient
import org.json.JSONObject

/**
 * The "$sdk" service: reports the device's software version and model as a system message up.
 */
class SdkInfo(private val client: DeviceClient) {

    fun reportDeviceVersion(version: String?, deviceModel: String?) {
        val json = JSONObject().put("version", version).put("deviceModel", deviceModel)
        client.reportSysMessage(json.toString())
    }
}
