// Stand-in for the Huawei Cloud IoT device SDK (not served): hands on to Eclipse Paho, against the broker the server gives.
package com.huaweicloud.sdk.iot.device.client

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huaweicloud.sdk.iot.device.transport.RawMessage
import java.util.Timer
import kotlin.concurrent.schedule
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * The device's MQTT connection (user name = device id, password = secret). A custom topic T of device C is
 * the MQTT topic devices/C/user/T; system messages go up on devices/C/sys/messages/up and come down on
 * devices/C/sys/messages/down. Every state change and message is told through a LocalBroadcast, which
 * LocalBroadcastManager delivers on the main looper:
 * CONNECT (status 0 connected, 1 disconnected, 2 reconnected, 3 lost), CUSTOMIZED.TOPIC.CONNECT (0 subscribed,
 * 3 lost), CUSTOMIZED.TOPIC.MESSAGE (extra customized_topic_message), CUSTOMIZED.TOPIC.REPORT and
 * SYS.MESSAGES.UP (0 sent, 1 failed), SYS.MESSAGES.DOWN (0).
 */
class DeviceClient(
    context: Context,
    private val serverUri: String?,
    private val deviceId: String?,
    secret: String?
) : MqttCallback {

    /** Connects again, every [RETRY_MS], after a failed connect or a lost connection. */
    var autoConnect = false

    private val broadcasts = LocalBroadcastManager.getInstance(context.applicationContext)
    /**
     * The secret is sent as a plain password and the device id as the client id, whereas IoTDA
     * devices log in with a timestamped client id and an HMAC-SHA256 of the secret.
     */
    private val options = MqttConnectOptions().apply {
        userName = deviceId
        password = secret?.toCharArray()
        isCleanSession = true
    }
    private var mqtt: MqttAsyncClient? = null
    private var connectedOnce = false
    private val retryTimer by lazy { Timer("iot-device-reconnect", true) }

    fun connect(): Int {
        val mqtt = try {
            MqttAsyncClient(serverUri, deviceId, MemoryPersistence())
        } catch (e: Exception) {
            return -1
        }
        mqtt.setCallback(this)
        this.mqtt = mqtt
        connect(mqtt)
        return 0
    }

    private fun connect(mqtt: MqttAsyncClient) {
        try {
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    try {
                        mqtt.subscribe(topic(deviceId, "sys/messages/down"), 0)
                    } catch (e: MqttException) {
                    }
                    broadcast(CONNECT, if (connectedOnce) 2 else 0)
                    connectedOnce = true
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    broadcast(CONNECT, 1)
                    retryLater(mqtt)
                }
            })
        } catch (e: MqttException) {
            broadcast(CONNECT, 1)
            retryLater(mqtt)
        }
    }

    private fun retryLater(mqtt: MqttAsyncClient) {
        retryTimer.schedule(RETRY_MS) { if (autoConnect && !mqtt.isConnected) connect(mqtt) }
    }

    /** Subscribes the custom topic [topicName] of this device. */
    fun subscribeTopic(topicName: String, qos: Int) {
        try {
            mqtt!!.subscribe(topic(deviceId, "user/$topicName"), qos, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) = broadcast(TOPIC_CONNECT, 0)

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) =
                    broadcast(TOPIC_CONNECT, 3)
            })
        } catch (e: Exception) {
            broadcast(TOPIC_CONNECT, 3)
        }
    }

    /** Sends [message] to the custom topic [topicName] of the device [targetDeviceId]. */
    fun publishM2M(topicName: String, targetDeviceId: String?, message: String, qos: Int) =
        publish(topic(targetDeviceId, "user/$topicName"), message, qos, TOPIC_REPORT)

    internal fun reportSysMessage(message: String) =
        publish(topic(deviceId, "sys/messages/up"), message, 0, SYS_UP)

    private fun publish(topic: String, message: String, qos: Int, action: String) {
        try {
            mqtt!!.publish(topic, message.toByteArray(), qos, false, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) = broadcast(action, 0)

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) = broadcast(action, 1)
            })
        } catch (e: Exception) {
            broadcast(action, 1)
        }
    }

    override fun connectionLost(cause: Throwable?) {
        broadcast(CONNECT, 3)
        mqtt?.let { retryLater(it) }
    }

    override fun messageArrived(topic: String, message: MqttMessage) {
        when (topic) {
            topic(deviceId, "sys/messages/down") -> broadcast(SYS_DOWN, 0)
            else -> broadcast(TOPIC_MESSAGE, 0, RawMessage(message.payload))
        }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
    }

    private fun broadcast(action: String, status: Int, message: RawMessage? = null) {
        val intent = Intent(action).putExtra("status", status)
        message?.let { intent.putExtra("customized_topic_message", it) }
        broadcasts.sendBroadcast(intent)
    }

    /**
     * Topics start with devices/ here, unlike IoTDA, whose device topics begin with $oc/devices/.
     */
    private fun topic(device: String?, name: String) = "devices/$device/$name"

    companion object {
        private const val RETRY_MS = 3000L
        private const val ACTION = "huaweicloud.iot.device.intent.action."
        private const val CONNECT = ACTION + "CONNECT"
        private const val TOPIC_CONNECT = ACTION + "CUSTOMIZED.TOPIC.CONNECT"
        private const val TOPIC_MESSAGE = ACTION + "CUSTOMIZED.TOPIC.MESSAGE"
        private const val TOPIC_REPORT = ACTION + "CUSTOMIZED.TOPIC.REPORT"
        private const val SYS_UP = ACTION + "SYS.MESSAGES.UP"
        private const val SYS_DOWN = ACTION + "SYS.MESSAGES.DOWN"
    }
}
