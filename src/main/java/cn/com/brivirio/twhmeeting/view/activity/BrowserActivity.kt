/*
 * Shows a web page whose URL comes from the key_intent_web_url extra, normally set through start.
 * Two inner clients feed WebView events back into this activity's views. Page start and finish
 * show and hide the progress bar, progress updates fill it, and each received title replaces both
 * the toolbar title and the activity title. The hardware back key steps through the page history
 * before it leaves the activity.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityBrowserBinding
import cn.com.brivirio.twhmeeting.ui.widget.BrowserView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class BrowserActivity : AppBaseActivity<ActivityBrowserBinding>(R.layout.activity_browser) {
    /**
     * True between onPageStarted and onPageFinished.
     */
    private var isLoading = false
    @SuppressLint("JavascriptInterface")
    override fun initView() {
        // Makes the status bar transparent and offsets the toolbar so it is not drawn under the
        // status bar.
        ImmersionBar
                .with(this)
                .apply {
                    titleBar(binding.toolBar)
                    statusBarColor(R.color.transparent)
                }
                .init()

        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        })

        // A missing extra leaves url null, so no page is loaded.
        val url = intent.getStringExtra("key_intent_web_url");
        binding.browserView.apply {
            lifecycleOwner = this@BrowserActivity
            // Both clients are inner classes, so their callbacks can reach binding and this
            // activity.
            browserViewClient = AppBrowserViewClient(this@BrowserActivity)
            browserChromeClient = AppBrowserChromeClient(binding.browserView)
            url?.let { loadUrl(it) };
        }
    }

    override fun initViewModel() {
    }


    inner class AppBrowserViewClient(context: Context) :
            BrowserView.BrowserViewClient(context) {
        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
            isLoading = true
        }
        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.visibility = View.GONE
            if (isLoading) {
                isLoading = false
            }
        }
        override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
        ) {
        }
    }

    inner class AppBrowserChromeClient(view: BrowserView) :
            BrowserView.BrowserChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            // A null title keeps whatever title was shown before.
            if (title == null) {
                return
            }
            binding.toolBar.title = title
            this@BrowserActivity.title = title
        }
        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {}

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Copies the reported value straight onto the bar; for example, 40 draws the bar at 40
            // of its maximum.
            binding.progressBar.progress = newProgress
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the WebView history, and the default handling runs only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.browserView.canGoBack()) {
            binding.browserView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * A null url is stored as a null extra, which initView treats as nothing to load.
         */
        fun start(context: Context, url: String?) {
            context.startActivity(Intent(context, BrowserActivity::class.java).putExtra("key_intent_web_url", url))
        }
    }
}
