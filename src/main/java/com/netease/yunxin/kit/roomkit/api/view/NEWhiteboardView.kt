/*
 * Hosts the whiteboard web page in a WebView with JavaScript enabled and media playback allowed
 * without a user gesture. Construction installs two clients. The view client shows a dialog on any
 * SSL error, and either button cancels the load. The chrome client turns JS alerts into native
 * dialogs and hands file-chooser requests to the bridge held by WhiteboardManager, not to the one
 * stored on this view.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge

@SuppressLint("SetJavaScriptEnabled")
class NEWhiteboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * Null until setWhiteboardJsBridge is called.
     */
    private var whiteboardJsBridge: WhiteboardJsBridge? = null

    init {
        // Lets the page start audio or video without a tap.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        webChromeClient = FixWebChromeClient(context)
        webViewClient = FixWebViewClient()
    }

    fun setWhiteboardJsBridge(whiteboardJsBridge: WhiteboardJsBridge) {
        this.whiteboardJsBridge = whiteboardJsBridge
    }

    class FixWebViewClient : WebViewClient() {
        // Reports the SSL error to the user and does not continue the load
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, e: SslError?) {
            RoomLog.e(TAG, e.toString())
            val alert = AlertDialog.Builder(view.context)
            alert.setTitle(R.string.ssl_error_title)
            alert.setMessage(e.toString())
            // Both buttons call cancel, so neither choice lets the load go on. Because the dialog
            // cannot be dismissed any other way, the pending load is cancelled whenever the user
            // presses a button.
            alert.setPositiveButton(
                android.R.string.ok
            ) { _, _ -> handler?.cancel() }
            alert.setNegativeButton(
                android.R.string.cancel
            ) { _, _ -> handler?.cancel() }
            alert.setCancelable(false)
            val dialog = alert.create()
            dialog.show()
        }
    }

    class FixWebChromeClient(private val context: Context) :
        WebChromeClient() {

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            val alert = AlertDialog.Builder(view.context)
            alert.setTitle("Alert")
            alert.setMessage(message)
            alert.setPositiveButton(
                android.R.string.ok
            ) { _, _ -> result.confirm() }
            // The dialog cannot be dismissed without pressing OK, so result.confirm() always runs
            // and the page's blocked alert call returns.
            alert.setCancelable(false)
            val dialog = alert.create()
            dialog.show()
            // Returning true tells the WebView this alert is handled here, so it shows no default
            // dialog.
            return true
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // The bridge's result is returned as is. True means the bridge takes on calling
            // filePathCallback later. False tells the WebView the chooser was not handled.
            return WhiteboardManager.whiteboardJsBridge.setFileValueCallback(fileChooserParams.acceptTypes, filePathCallback)
        }
    }

    companion object {
        /**
         * Log tag used when reporting SSL errors.
         */
        const val TAG = "NEWhiteboardView"
    }
}
