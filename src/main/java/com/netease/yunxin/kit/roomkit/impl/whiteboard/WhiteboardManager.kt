/*
 * A singleton that shows a whiteboard web page inside an NEWhiteboardView and passes values from
 * WhiteboardConfig to the WhiteboardApi base. init must be called first: it stores the config and
 * view, connects the room listeners to the JS bridge, and loads the page. Drawing, camera locking
 * and background color calls are all forwarded to the shared WhiteboardJsBridge. finish destroys
 * the held view and clears the reference.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard

import android.annotation.SuppressLint
import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.WhiteboardUser
import org.json.JSONException

object WhiteboardManager : WhiteboardApi() {
  private const val DEFAULT_URL = "https://roomkit.netease.im/static/wbsdk/g2/webview.html"

  const val TAG = "WhiteboardManager"
  const val version = "3.7.5"
  /**
   * This is lateinit, so reading any property backed by config before init throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var config: WhiteboardConfig
  private var webView: NEWhiteboardView? = null
  override val userInfo: WhiteboardUser
    get() = WhiteboardUser(config.imAccid, config.imToken)

  override val appKey: String
    get() = config.appKey

  /**
   * This is null when the config has no wbAuth. Otherwise curTime is converted to Long.
   */
  override val curTime: Long?
    get() = config.wbAuth?.curTime?.toLong()

  override val checksum: String?
    get() = config.wbAuth?.checksum

  override val channelName: String
    get() = config.channelName

  override val uid: Long
    get() = config.rtcUid

  override val nonce: String?
    get() = config.wbAuth?.nonce

  override val privateConf: NEWbPrivateConf?
    get() = config.privateConf

  override val whiteboardView: NEWhiteboardView?
    get() = webView

  /**
   * The bridge is built once together with the singleton, and every later init call reuses it.
   */
  val whiteboardJsBridge = WhiteboardJsBridge(this)

  @SuppressLint("JavascriptInterface")
  private fun initWebView(webView: NEWhiteboardView) {
    // Scripts in the page reach the bridge by the name "jsBridge". It is registered before loadUrl
    // so that it is already present when the page runs.
    webView.addJavascriptInterface(whiteboardJsBridge, "jsBridge")
    whiteboardJsBridge.beforeLoadUrl()
    // TextUtils.isEmpty is true for both null and "", so either case falls back to DEFAULT_URL. On
    // the else branch the URL cannot be null, which is why the !! never throws.
    if (TextUtils.isEmpty(config.whiteBoardUrl)) {
      webView.loadUrl(DEFAULT_URL)
    } else {
      webView.loadUrl(config.whiteBoardUrl!!)
    }
  }

  /**
   * Reading this property asks the bridge for its current state. Setting it forwards the new value
   * to the bridge.
   */
  override var isEnableDraw: Boolean
    get() = whiteboardJsBridge.isEnableDraw
    set(enableDraw) {
      whiteboardJsBridge.enableDraw(enableDraw)
    }

  fun init(
    webView: NEWhiteboardView,
    config: WhiteboardConfig,
    roomListenerRegistry: ListenerRegistry<NERoomListener>
  ) {
    // config must be assigned before initWebView, because that method reads whiteBoardUrl from it.
    this.config = config
    this.webView = webView
    whiteboardJsBridge.setRoomListener(roomListenerRegistry)
    initWebView(webView)
  }

  @Throws(JSONException::class)
  override fun lockCameraWithContent(width: Int, height: Int) {
    whiteboardJsBridge.lockCameraWithContent(width, height)
  }

  @Throws(JSONException::class)
  override fun setCanvasBackgroundColor(color: String) {
    whiteboardJsBridge.setCanvasBackgroundColor(color)
  }

  override fun finish(whiteboardView: NEWhiteboardView?) {
    // Passing null destroys whichever view is currently held. Passing a different view, for
    // example one left over from an earlier init, leaves the current view untouched.
    if (whiteboardView == null || whiteboardView == this.webView) {
      this.webView?.destroy()
      this.webView = null
    }
  }
}
