// Stand-in for the vendor IM SDK (NIM, not served by any registry): the client entry, status, options, futures and the link to the stand-in server that logs in, receives passthrough notifications, chatroom messages and status pushes, and hands them to the registered observers.
package com.netease.nimlib.sdk

import android.content.Context
import com.google.gson.JsonObject
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.StandInException
import com.netease.yunxin.kit.common.utils.StandInLink
import java.io.File

object NIMClient {
  private val services = HashMap<Class<*>, Any>()

  /**
   * Builds one instance per requested class through its no-argument constructor and hands out that
   * same instance on later calls, whereas NIM returns its own implementation of its service
   * interfaces.
   */
  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun <T> getService(type: Class<T>): T =
    synchronized(services) { services.getOrPut(type) { type.getDeclaredConstructor().newInstance()!! } } as T

  @JvmStatic fun getStatus() = NimLink.status

  /**
   * Only the storage root is taken from here in this stub: info starts no automatic login and the
   * other options go unused, whereas NIM logs in with a given LoginInfo and applies its options.
   */
  @JvmStatic fun config(context: Context, info: LoginInfo?, options: SDKOptions) {
    NimLink.storageRoot = File(options.sdkStorageRootPath ?: context.cacheDir.path)
  }

  @JvmStatic fun initSDK() {
    NimLink.initialized = true
    NimLink.initObservers.toList().forEach { observer -> StandInLink.onMain { observer.onEvent(true) } }
  }

  /**
   * A fixed string in this stub, whereas NIM reports the version of its own build.
   */
  @JvmStatic fun getSDKVersion() = "9.0.0-standin"
}

/**
 * Only these codes exist in this stub, so observers never hear the connecting, logging-in or
 * syncing states that NIM reports before LOGINED.
 */
enum class StatusCode { UNLOGIN, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, PWD_ERROR }

enum class NimHandshakeType { V0, V1 }

class SDKOptions {
  var sdkStorageRootPath: String? = null
  var serverConfig: ServerAddresses? = null
  var disableAwake = false
  var loginCustomTag: String? = null
}

class ServerAddresses {
  var module: String? = null
  var publicKeyVersion = 0
  var lbs: String? = null
  var lbsBackup: List<String>? = null
  var defaultLink: String? = null
  var defaultLinkBackup: List<String>? = null
  var nosUploadLbs: String? = null
  var nosUploadDefaultLink: String? = null
  var nosUpload: String? = null
  var nosSupportHttps = true
  var nosDownloadUrlFormat: String? = null
  var nosDownload: String? = null
  var nosAccess: String? = null
  var ntServerAddress: String? = null
  var bdServerAddress: String? = null
  var dedicatedClusteFlag = 0
  var negoKeyNeca: AsymmetricType? = null
  var negoKeyEncaKeyVersion = 0
  var negoKeyEncaKeyParta: String? = null
  var negoKeyEncaKeyPartb: String? = null
  var commEnca: SymmetryType? = null
  var linkIpv6: String? = null
  var ipProtocolVersion: IPVersion? = null
  var probeIpv4Url: String? = null
  var probeIpv6Url: String? = null
  var handshakeType: NimHandshakeType? = null
  var nosCdnEnable = false
  var nosDownloadSet: Set<String>? = null
}

interface RequestCallback<T> {
  fun onSuccess(param: T?)

  fun onFailed(code: Int)

  fun onException(exception: Throwable?)
}

interface InvocationFuture<T> {
  fun setCallback(callback: RequestCallback<T>?)
}

interface AbortableFuture<T> : InvocationFuture<T> {
  fun abort(): Boolean
}

/** Runs [work] off the main thread; on the main thread [onDone] runs on success, before the callback hears the result. */
internal class NimFuture<T>(work: (NimFuture<T>) -> T?, private val onDone: () -> Unit = {}) : AbortableFuture<T> {
  @Volatile var aborted = false
    private set
  private var callback: RequestCallback<T>? = null
  private var result: Result<T?>? = null

  init {
    StandInLink.async({ work(this) }) { result ->
      if (aborted) return@async
      if (result.isSuccess) onDone()
      this.result = result
      deliver()
    }
  }

  override fun setCallback(callback: RequestCallback<T>?) {
    this.callback = callback
    deliver()
  }

  override fun abort(): Boolean {
    aborted = true
    return true
  }

  private fun deliver() {
    val callback = callback ?: return
    val result = result ?: return
    this.callback = null
    result.onSuccess { callback.onSuccess(it) }.onFailure {
      if (it is StandInException) callback.onFailed(it.code) else callback.onException(it)
    }
  }
}

/** The IM session of this device and the observers that hear of it. */
internal object NimLink {
  var initialized = false
  var storageRoot = File(System.getProperty("java.io.tmpdir") ?: ".")
  var account: String? = null
  var status = StatusCode.UNLOGIN
  val initObservers = LinkedHashSet<Observer<Boolean>>()
  val statusObservers = LinkedHashSet<Observer<StatusCode>>()
  val passthroughObservers = LinkedHashSet<Observer<PassthroughNotifyData>>()
  val messageObservers = LinkedHashSet<Observer<List<ChatRoomMessage>>>()
  val messageStatusObservers = LinkedHashSet<Observer<ChatRoomMessage>>()
  val progressObservers = LinkedHashSet<Observer<AttachmentProgress>>()

  fun <T> observe(observers: MutableSet<Observer<T>>, observer: Observer<T>, register: Boolean) {
    if (register) observers += observer else observers -= observer
  }

  fun <T> notify(observers: Set<Observer<T>>, event: T) = observers.toList().forEach { it.onEvent(event) }

  /** The MQTT topic under which the server pushes to this session. */
  @Volatile private var session: String? = null

  /** Logs in on the server and starts receiving this session's pushes (off the main thread). */
  fun login(info: LoginInfo) {
    val data = StandInLink.post("/im/login", mapOf("account" to info.account, "token" to info.token, "appKey" to info.appKey))
    val topic = data!!.asJsonObject["topic"].asString
    StandInLink.subscribe("$topic/#") { at, payload -> onPush(topic, at.substringAfterLast('/'), payload) }
    session = topic
  }

  fun loggedIn(info: LoginInfo) {
    account = info.account
    changeStatus(StatusCode.LOGINED)
  }

  fun logout() {
    val account = account ?: return
    val topic = session
    this.account = null
    session = null
    status = StatusCode.UNLOGIN
    StandInLink.async({
      topic?.let { StandInLink.unsubscribe("$it/#") }
      StandInLink.post("/im/logout", mapOf("account" to account))
    }) {}
  }

  private fun changeStatus(code: StatusCode) {
    status = code
    notify(statusObservers, code)
  }

  private fun onPush(topic: String, kind: String, payload: String) {
    if (topic != session || account == null) return
    when (kind) {
      "passthrough" -> notify(passthroughObservers, PassthroughNotifyData(payload))
      "chatroom" -> notify(messageObservers, listOf(ChatRoomMessage.fromJson(StandInLink.gson.fromJson(payload, JsonObject::class.java))))
      "status" -> {
        val code = StatusCode.valueOf(StandInLink.gson.fromJson(payload, JsonObject::class.java)["status"].asString)
        if (code != StatusCode.LOGINED) {
          account = null
          session = null
          StandInLink.async({ StandInLink.unsubscribe("$topic/#") }) {}
        }
        changeStatus(code)
      }
    }
  }
}
