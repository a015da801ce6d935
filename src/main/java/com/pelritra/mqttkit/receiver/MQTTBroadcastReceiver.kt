/*
 * Turns Huawei Cloud IoT device SDK broadcasts into MQTTMessage values for a single registered
 * callback. onReceive matches on the intent action. Connection and custom topic state actions map
 * the int status extra onto a message type, while the system message up and down actions forward
 * only status 0. Custom topic messages are decoded from the parcelable RawMessage payload as JSON,
 * the content's type field picks the MQTTMsgType, and its other fields are copied onto the
 * message.
 */
package com.pelritra.mqttkit.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.huaweicloud.sdk.iot.device.transport.RawMessage
import com.pelritra.mqttkit.data.MQTTMessage
import com.pelritra.mqttkit.data.MQTTMsgType
import com.pelritra.mqttkit.data.MQTTRawMessage
import com.pelritra.mqttkit.utils.MQTTGsonUtils
import com.pelritra.mqttkit.utils.MQTTSys
import java.nio.charset.Charset

class MQTTBroadcastReceiver : BroadcastReceiver() {
    var callback: ((MQTTMessage) -> Unit)? = null

    /**
     * Each call replaces the previous callback; only one listener is kept.
     */
    fun registerCallback(fromLocal: Boolean, callback: (MQTTMessage) -> Unit) {
        this.callback = callback
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // A fresh message per intent, so no state carries over between broadcasts.
            val mqttMessage = MQTTMessage(MQTTMsgType.NONE)
            // A missing status extra reads as 1: DISCONNECTED for connect, TOPIC_UNSUBSCRIBE for
            // topic state, and no callback for the system message actions.
            val status: Int = it.getIntExtra("status", 1)
            MQTTSys.innerLog("MQTTBroadcastReceiver action = ${it.action}")
            when (it.action) {
                "huaweicloud.iot.device.intent.action.CONNECT" -> {
                    // Status values outside 0 to 3 leave the type at NONE, yet the callback still
                    // fires.
                    when (status) {
                        0 -> mqttMessage.msgType = MQTTMsgType.CONNECTED
                        1 -> mqttMessage.msgType = MQTTMsgType.DISCONNECTED
                        2 -> mqttMessage.msgType = MQTTMsgType.RECONNECT
                        3 -> mqttMessage.msgType = MQTTMsgType.LOST
                    }
                    callback?.invoke(mqttMessage)
                }
                //系统消息 上报成功
                "huaweicloud.iot.device.intent.action.SYS.MESSAGES.UP" -> {
                    if (status == 0) {
                        mqttMessage.msgType = MQTTMsgType.SYS_MESSAGE_UP
                        callback?.invoke(mqttMessage)

                    }
                }
                //系统消息 下发
                "huaweicloud.iot.device.intent.action.SYS.MESSAGES.DOWN" -> {
                    if (status == 0) {
                        mqttMessage.msgType = MQTTMsgType.SYS_MESSAGE_DOWN
                        callback?.invoke(mqttMessage)
                    }
                }
                //自定义消息 OK
                "huaweicloud.iot.device.intent.action.CUSTOMIZED.TOPIC.CONNECT" -> {
                    when (status) {
                        0 -> mqttMessage.msgType = MQTTMsgType.TOPIC_SUBSCRIBE
                        1 -> mqttMessage.msgType = MQTTMsgType.TOPIC_UNSUBSCRIBE
                        2 -> mqttMessage.msgType = MQTTMsgType.TOPIC_RECONNECT
                        3 -> mqttMessage.msgType = MQTTMsgType.TOPIC_LOST
                    }
                    callback?.invoke(mqttMessage)

                }
                //自定义消息 收到消息
                "huaweicloud.iot.device.intent.action.CUSTOMIZED.TOPIC.MESSAGE" -> {
                    val rawMessage: RawMessage? =
                        it.getParcelableExtra("customized_topic_message")
                    // An intent without the customized_topic_message extra is ignored; otherwise
                    // payload bytes are decoded with the platform default charset before JSON
                    // parsing.
                    rawMessage?.let { msg: RawMessage ->
                        val text = String(msg.payload, charset = Charset.defaultCharset())

                        // Malformed JSON is logged and yields null, so the broadcast is dropped
                        // without a callback.
                        val customMsg: MQTTRawMessage? = try {
                            MQTTGsonUtils.GSON.fromJson(text, MQTTRawMessage::class.java)
                        } catch (e: Exception) {
                            MQTTSys.innerLog(e)
                            null
                        }
                        customMsg?.let { cust ->
                            MQTTSys.innerLog("CUSTOM MESSAGE MQTTRawMessage = $cust")
                            val content = cust.content
                            // Index of the first enum entry whose type equals the content's type;
                            // with null content nothing matches and the result is -1.
                            val desEnum = MQTTMsgType.values().indexOfFirst {
                                content != null && content.type == it.type
                            }
                            // unknown types fall back to a system message
                            mqttMessage.msgType =
                                if (desEnum != -1) MQTTMsgType.values()[desEnum] else MQTTMsgType.MESSAGE_SYSTEM
                            // These fields stay null when the payload carried no content object.
                            mqttMessage.typeName = content?.typeName
                            mqttMessage.desc = content?.desc
                            mqttMessage.type = content?.type
                            mqttMessage.action = content?.action
                            mqttMessage.data = content?.data
                            if (mqttMessage.msgType != null) {
                                callback?.invoke(mqttMessage)
                            }
                        }
                    }
                }
            }
        }

    }
}
