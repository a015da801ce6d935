package cn.com.brivirio.toolkit.view

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.viewbinding.ViewBindings
import cn.com.brivirio.toolkit.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred popup that shows [url] in a web view. Its constructor takes the page address besides
 * the context, so the lint check for standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class TwhCenterDialogView(context: Context, private val url: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_custom_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate() {
        val rootView = popupImplView
        // The lookup searches the inflated popup layout. A missing web_view throws with the
        // resource name in the message.
        val webView = ViewBindings.findChildViewById<WebView>(rootView, R.id.web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.web_view)
            )
        webView.let {
            it.settings.javaScriptEnabled = true
            it.loadUrl(url)
        }
    }
}
