/*
 * Carries messages between native code and a whiteboard web page described by WhiteboardApi.
 * Outgoing commands are wrapped as JSON and run in the view on the main thread. Incoming page
 * messages are parsed on the calling thread and then handled on the main thread. The page drives
 * the order of events: its load triggers the login message, and its login success triggers a
 * resend of the remembered drawing right. Its errors and file requests go to the room listeners
 * set through setRoomListener.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import org.json.JSONObject

/**
 * Talks to the whiteboard page: the page calls [NativeFunction] ("jsBridge" in its script) with
 * `{action, param}` JSON; the bridge calls the page's `WebJSBridge({action, param})`. Once the page
 * has loaded it is logged in to the room's whiteboard channel.
 */
class WhiteboardJsBridge(private val api: WhiteboardApi) {
  /**
   * Every outgoing script and every page message is posted here, so scripts and listener calls run
   * on the main thread in the order they were posted.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Null until setRoomListener is called; until then, page errors are dropped and file requests
   * are refused.
   */
  private var roomListenerRegistry: ListenerRegistry<NERoomListener>? = null

  /**
   * Holds the last value given to enableDraw, starting false. It outlives page reloads, so each
   * fresh login receives it again.
   */
  var isEnableDraw = false
    private set

  fun setRoomListener(registry: ListenerRegistry<NERoomListener>) {
    roomListenerRegistry = registry
  }

  /** A new page keeps the drawing right set before it loads: it is sent once the page has logged in. */
  fun beforeLoadUrl() {
  }

  /**
   * Records the flag before sending. If the script reaches no view because whiteboardView is null,
   * the right still takes effect at the next login.
   */
  fun enableDraw(enable: Boolean) {
    isEnableDraw = enable
    send("enableDraw", JSONObject().put("enable", enable))
  }

  fun lockCameraWithContent(width: Int, height: Int) {
    send("lockCameraWithContent", JSONObject().put("width", width).put("height", height))
  }

  fun setCanvasBackgroundColor(color: String) {
    send("setCanvasBackgroundColor", JSONObject().put("color", color))
  }

  /** The page asks for files: the room's listeners choose them; false when no room listens. */
  fun setFileValueCallback(fileTypes: Array<String>, callback: ValueCallback<Array<Uri>>): Boolean {
    val registry = roomListenerRegistry ?: return false
    // Adapts the WebView's callback to the room API type. Every listener receives this same
    // chooser, and each onReceiveValue passes straight through, null included.
    val chooser = object : NEValueCallback<Array<Uri>> {
      override fun onReceiveValue(value: Array<Uri>?) {
        callback.onReceiveValue(value)
      }
    }
    // Returning true means only that a registry was set, not that any listener took the request.
    registry.notifyListeners { onWhiteboardShowFileChooser(fileTypes, chooser) }
    return true
  }

  /**
   * Runs on a WebView thread, not the main one. Parsing happens here, so a message that isn't a
   * JSON object throws from JSONObject before anything is posted.
   */
  @JavascriptInterface
  fun NativeFunction(message: String) {
    val json = JSONObject(message)
    // A missing param becomes an empty object, so a webError without one reports code -1 and an
    // empty msg.
    val param = json.optJSONObject("param") ?: JSONObject()
    mainHandler.post {
      // Any other action is only logged, with the whole message.
      when (json.optString("action")) {
        "webPageLoaded" -> login()
        "webLoginSucceed" -> send("enableDraw", JSONObject().put("enable", isEnableDraw))
        "webError" -> roomListenerRegistry?.notifyListeners {
          onWhiteboardError(param.optInt("code", -1), param.optString("msg"))
        }
        else -> RoomLog.i(TAG, "page says: $message")
      }
    }
  }

  /**
   * JSONObject.put with a null value leaves the key out. So a null nonce, curTime, checksum or
   * privateConf is simply absent from the login message, and null addresses inside privateConf are
   * dropped the same way.
   */
  private fun login() {
    val conf = api.privateConf
    send(
      "webLogin",
      JSONObject()
        .put("account", api.userInfo.account)
        .put("token", api.userInfo.token)
        .put("appKey", api.appKey)
        .put("channelName", api.channelName)
        .put("uid", api.uid)
        .put("nonce", api.nonce)
        .put("curTime", api.curTime)
        .put("checksum", api.checksum)
        .put("privateConf", conf?.let {
          JSONObject()
            .put("roomServerAddr", it.roomServerAddr)
            .put("sdkLogNosAddr", it.sdkLogNosAddr)
            .put("dataReportAddr", it.dataReportAddr)
            .put("directNosAddr", it.directNosAddr)
            .put("mediaUploadAddr", it.mediaUploadAddr)
            .put("docTransAddr", it.docTransAddr)
            .put("fontDownloadUrl", it.fontDownloadUrl)
        })
    )
  }

  private fun send(action: String, param: JSONObject) {
    // The JSON is written inline as the argument. For example, send("enableDraw", {enable:true})
    // runs WebJSBridge({"action":"enableDraw","param":{"enable":true}}).
    val script = "javascript:WebJSBridge(${JSONObject().put("action", action).put("param", param)})"
    // Posted even when already on the main thread, which keeps the script behind earlier posts.
    // With no whiteboardView the script is dropped.
    mainHandler.post { api.whiteboardView?.evaluateJavascript(script, null) }
  }

  companion object {
    private const val TAG = "WhiteboardJsBridge"
  }
}
