/*
 * Configures and starts the MQTT push client for the app, building its MQTTConfig from the stored
 * client id, the device id and the device model.
 */
package cn.com.brivirio.twhmeeting.mqtt

import android.app.Application
import cn.com.brivirio.toolkit.net.NetWorkConfig
import cn.com.brivirio.toolkit.utils.AppInternalInformation
import com.google.gson.Gson
import com.pelritra.mqttkit.MQTTConfig
import com.pelritra.mqttkit.MQTTService
import com.tencent.mmkv.MMKV

/**
 * Starts the push client after privacy consent: MQTTService against the app backend, for the current
 * company and this device.
 */
object MqttKit {

    fun init(application: Application) {
        val deviceModel = AppInternalInformation.getDeviceModel()
        // The device model string is JSON. It is parsed here only for the version name and code,
        // and is also passed on unparsed as deviceModel.
        val model = Gson().fromJson(deviceModel, AppInternalInformation.DeviceModel::class.java)
        MQTTService.initialize(
            application,
            MQTTConfig(
                serverUri = NetWorkConfig.url("https://auth.example/auth"),
                clientId = MMKV.defaultMMKV().decodeString("key_current_client_id") ?: "",
                deviceId = AppInternalInformation.getDeviceId(),
                deviceModel = deviceModel,
                slat = "twh-meeting-salt",
                messageEvent = true,
                appVersionName = model.versionName,
                appVersionCode = model.versionCode
            )
        )
    }
}
