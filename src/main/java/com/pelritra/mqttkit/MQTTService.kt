/*
 * Fetches MQTT connection details from a server when the service is created, builds an IoT device
 * from them, and follows the device's local broadcasts to track whether the connection is up. The
 * companion object holds shared state: the config, the bound service instance and the login flag.
 * initialize() has to run first, because config() throws until it has. A CONNECTED or RECONNECT
 * broadcast sets isLoginSuccess, and only then can internalLoginOrLogout send a uid bind or unbind
 * request. loginAfterWithUid chains an unbind (type 2) before a bind (type 1), and messages reach
 * EventBus when messageEvent is on.
 */
package com.pelritra.mqttkit

import android.annotation.SuppressLint
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huaweicloud.sdk.iot.device.IoTDevice
import com.huaweicloud.sdk.iot.device.service.SdkInfo
import com.pelritra.mqttkit.data.MQTTClientModel
import com.pelritra.mqttkit.data.MQTTEvent
import com.pelritra.mqttkit.data.MQTTInitEvent
import com.pelritra.mqttkit.data.MQTTMessage
import com.pelritra.mqttkit.data.MQTTMsgType
import com.pelritra.mqttkit.data.MQTTRawMessage
import com.pelritra.mqttkit.data.MQTTResultData
import com.pelritra.mqttkit.net.MQTTApi
import com.pelritra.mqttkit.receiver.MQTTBroadcastReceiver
import com.pelritra.mqttkit.utils.MQTTGsonUtils
import com.pelritra.mqttkit.utils.MQTTSys.innerLog
import com.pelritra.mqttkit.utils.MQTTSys.log
import com.pelritra.mqttkit.utils.MQTTSys.post
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class MQTTService : Service() {
    /**
     * Hands back the outer service itself, so a ServiceConnection in the same process can call it
     * directly.
     */
    inner class InnerServiceBinder : Binder() {
        val service: MQTTService
            get() = this@MQTTService
    }

    private var receiver: MQTTBroadcastReceiver? = null
    /**
     * Stays null until the server's create response arrives, so device calls made before then do
     * nothing.
     */
    private var device: IoTDevice? = null
    private val binder = InnerServiceBinder()
    private var mqttClientModel: MQTTClientModel? = null

    /**
     * -1 means no uid is bound. internalLoginOrLogout stops at this value, and loginAfterWithUid
     * skips its unbind step.
     */
    var currentUid: Long = -1L

    /**
     * Posts the operation type and the current uid to the server and passes the server's result to
     * the callback. Type 1 is used for binding and type 2 for unbinding.
     */
    fun internalLoginOrLogout(operationType: Int, callback: ((data: MQTTResultData<String>?) -> Unit)?) {
        if (!isLoginSuccess) {
            log("MQTT登录信息错误,无法执行后续业务,请先调用 MQTTService.initialize() 进行初始化")
            callback?.invoke(
                MQTTResultData(
                    -1,
                    "MQTT_SERVICE_INIT_ERROR",
                    "MQTT登录信息错误,无法执行后续业务,请先调用 MQTTService.initialize() 进行初始化",
                    null
                )
            )
            return
        }

        // Unlike the login check above, this path returns without invoking the callback.
        if (currentUid == -1L) {
            log("MQTT登录UID无效,请先调用 MQTTService.loginWithUid(uid) 绑定登录信息")
            return
        }

        MQTTApi.post<String>(
            "/mqtt/devices/operationUid",
            mutableMapOf<String, Any>().apply {
                this["operationType"] = operationType
                // The uid is read into the request map at call time, so a later change to
                // currentUid does not change a request already sent.
                this["uid"] = currentUid.toString()
            }
        ) {
            // The message type picked below is then replaced by the enum entry whose type equals
            // operationType. If no entry matches, msgType becomes null.
            this.ok = { resultData ->
                log("MQTTService MQTTApi ok =======  ")
                //返回结果之后,直接在这里丢一个 EventBus 事件
                if (config().messageEvent) {
                    //创建一个登录类型的消息 //默认认为是登录
                    val message: MQTTMessage =
                        if (operationType == MQTTMsgType.BIND_UID.type)
                            MQTTMessage(MQTTMsgType.BIND_UID)
                        else
                            MQTTMessage(MQTTMsgType.UNBIND_UID)

                    //这里重新计算一下消息类型
                    message.msgType = MQTTMsgType.values().firstOrNull {
                        it.type == operationType
                    }

                    //发送给总线
                    post(MQTTEvent(false, message))
                }

                callback?.invoke(resultData)
            }

            // A failure is passed to the callback unchanged, and no EventBus event is posted.
            this.fail = {
                log("MQTTService MQTTApi fail =======  ")
                callback?.invoke(it)
            }
        }
    }

    /**
     * Every binding gets the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Runs once, when initialize()'s bindService creates the service. Creating the device waits
     * for the server response, so until it arrives subscribeMeetingTopic and sendMessage do
     * nothing.
     */
    override fun onCreate() {
        super.onCreate()

        log("onCreate ======== ")

        //请求服务器,初始化
        MQTTApi.post<MQTTClientModel>(
            "/mqtt/devices/create",
            mutableMapOf()
        ) {
            // The receiver and device are created only while device is null. If the response has
            // no data, broker, clientId and secret are all passed as null.
            this.ok = { reports ->
                this@MQTTService.log("internalFetchMQTTInfo = SUCCESS " + reports)
                mqttClientModel = reports?.data

                //初始化
                if (device == null) {
                    //注册广播
                    receiver = MQTTBroadcastReceiver().also { receiver ->
                        //注册 Local Receiver
                        val filter = IntentFilter()
                        // These are the actions this receiver handles: connection state plus
                        // custom-topic and system message traffic.
                        filter.addAction("huaweicloud.iot.device.intent.action.CONNECT")
                        filter.addAction("huaweicloud.iot.device.intent.action.CUSTOMIZED.TOPIC.CONNECT")
                        filter.addAction("huaweicloud.iot.device.intent.action.CUSTOMIZED.TOPIC.MESSAGE")
                        filter.addAction("huaweicloud.iot.device.intent.action.CUSTOMIZED.TOPIC.REPORT")
                        filter.addAction("huaweicloud.iot.device.intent.action.SYS.MESSAGES.DOWN")
                        filter.addAction("huaweicloud.iot.device.intent.action.SYS.MESSAGES.UP")
                        // With LocalBroadcastManager, only broadcasts sent inside this process
                        // reach the receiver.
                        LocalBroadcastManager.getInstance(this@MQTTService).registerReceiver(receiver, filter)

                        innerLog("config().messageEvent = ${config().messageEvent}")
                        receiver.registerCallback(false) { msg: MQTTMessage ->
                            //监听本事件
                            when (msg.msgType) {
                                // Subscribes before setting the login flag, then sends a sticky
                                // MQTTInitEvent so subscribers that register later still receive
                                // it.
                                MQTTMsgType.CONNECTED -> {
                                    subscribeMeetingTopic()

                                    isLoginSuccess = true

                                    serviceConnected?.invoke(true)

                                    EventBus.getDefault().postSticky(MQTTInitEvent())

                                    innerLog("MQTT连接成功...")
                                }
                                // serviceConnected is not called here. Because isLoginSuccess is
                                // set first, the bind call gets past its login check. It still
                                // returns quietly if currentUid is -1.
                                MQTTMsgType.RECONNECT -> {
                                    innerLog("MQTT重连成功,正在尝试重新绑定UID")

                                    subscribeMeetingTopic()

                                    isLoginSuccess = true

                                    //自动调用自动绑定函数尝试再绑定一次消息!
                                    internalLoginOrLogout(1, null)
                                }
                                // After this, internalLoginOrLogout reports
                                // MQTT_SERVICE_INIT_ERROR until the next CONNECTED or RECONNECT.
                                MQTTMsgType.DISCONNECTED -> {
                                    isLoginSuccess = false
                                }
                                else -> {
                                    //do nothing yet.
                                }
                            }

                            // Every message is forwarded, connection events included, not only the
                            // ones handled above.
                            if (config().messageEvent) {
                                post(MQTTEvent(false, msg))
                            }
                        }
                    }


                    //创建设备并初始化
                    device = IoTDevice(
                        this@MQTTService,
                        mqttClientModel?.broker,
                        mqttClientModel?.clientId,
                        mqttClientModel?.secret
                    ).also { ioTDevice ->
                        ioTDevice.init()

                        //autoConnect
                        ioTDevice.client?.autoConnect = true
                    }
                }
            }

            // Only logs the failure. No device is created and this method does not retry, so the
            // service stays unconnected.
            this.fail = {
                this@MQTTService.log("internalFetchMQTTInfo = fail " + it)
            }
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * Publishes one copy of msg per array entry, each copy with a fresh UUID. For an array of
     * three uids, three messages go to "meeting" for config().deviceId, and the uid values
     * themselves are not put into the message.
     */
    private fun sendMessage(uid: LongArray, msg: MQTTMessage) {
        uid.map {
            val cMessage = MQTTRawMessage(
                content = msg,
                id = UUID.randomUUID().toString(),
                name = MQTTMsgType.MESSAGE_MEETING.name
            )
            device?.client?.publishM2M(
                "meeting",
                config().deviceId,
                MQTTGsonUtils.toJson(cMessage),
                0
            )
        }
    }

    /**
     * Subscribes to "meeting", then reports the app version as name and code joined by an
     * underscore, e.g. "1.2" and 12 give "1.2_12".
     */
    private fun subscribeMeetingTopic() {
        device?.client?.subscribeTopic("meeting", 0)
        // The escaped dollar makes the service id the literal text "$sdk". The nullable cast on
        // the next line throws if that service exists but is not an SdkInfo.
        val sdkService = device?.getService("\$sdk")
        val sdkinfo = sdkService as SdkInfo?
        sdkinfo?.reportDeviceVersion(
            config().appVersionName + "_" + config().appVersionCode,
            config().deviceModel
        )
    }

    companion object {
        /**
         * Set by connService once binding completes and cleared when the service disconnects. It
         * is null before initialize and while binding is still in progress.
         */
        @SuppressLint("StaticFieldLeak")
        var mqttService: MQTTService? = null

        private var innerConfig: MQTTConfig? = null

        /**
         * Every path that reads config, including the broadcast callbacks and sendMessage, throws
         * here until initialize() has stored one.
         */
        internal fun config(): MQTTConfig {
            return innerConfig
                ?: throw NullPointerException("请先调用 MQTTService.initialize() 进行初始化")
        }


        /**
         * Called with true on CONNECTED and with false when the bound service disconnects.
         */
        var serviceConnected: ((isConnected: Boolean) -> Unit)? = null

        /**
         * Keeps the config and binds the service, which creates it: onCreate then creates the device
         * and connects.
         */
        fun initialize(context: Context, config: MQTTConfig) {
            // The config is stored before binding because onCreate's server callback and the
            // receiver read config().
            innerConfig = config
            context.bindService(Intent(context, MQTTService::class.java), connService, Context.BIND_AUTO_CREATE)
        }

        private val connService = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                mqttService = (binder as InnerServiceBinder).service

                log("MQTTService onServiceConnected =======  $mqttService ")
            }

            // The service instance is dropped, so loginAfterWithUid does nothing until a new
            // connection arrives.
            override fun onServiceDisconnected(name: ComponentName?) {
                mqttService = null

                log("MQTTService onServiceDisconnected =======  ")

                serviceConnected?.invoke(false)
            }
        }

        fun loginAfterWithUid(
            clientId: String,
            uid: Long,
            callback: ((data: MQTTResultData<String>?) -> Unit)?
        ) {
            // The bind request runs from the unbind callback, which ignores its result, so binding
            // is attempted whether the unbind succeeded or failed. If currentUid is already -1,
            // the unbind step is skipped and the new uid is bound directly.
            if (mqttService?.currentUid == -1L) {
                // If mqttService is null, only clientId changes and the callback is never invoked.
                config().clientId = clientId
                mqttService?.apply {
                    currentUid = uid
                    internalLoginOrLogout(1, callback)
                }
                return
            }
            mqttService?.internalLoginOrLogout(2) {
                config().clientId = clientId
                mqttService?.apply {
                    currentUid = uid
                    internalLoginOrLogout(1, callback)
                }
            }
            // This runs right after the unbind request is sent, before its response arrives. The
            // request has already captured the old uid, and the bind callback later sets the new
            // one.
            mqttService?.currentUid = -1
        }

        /**
         * Shared by all calls through the companion. The receiver's CONNECTED, RECONNECT and
         * DISCONNECTED branches write it.
         */
        internal var isLoginSuccess = false

    }
}
