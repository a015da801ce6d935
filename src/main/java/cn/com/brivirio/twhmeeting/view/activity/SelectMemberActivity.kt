/*
 * Hosts a web page for picking meeting invitees and returns the chosen InviteData to the screen
 * that opened it. start puts the URL, any existing InviteData and a show-selected flag into the
 * Intent and launches for a result. After a page finishes loading, the view client reads those
 * extras back and pushes them into the page through loadJs. The page replies through the "android"
 * bridge: saveInviteData sets the parsed data as the result and finishes, while closeInvitePage
 * finishes with no result. The callback passed to start runs only on RESULT_OK with a readable
 * InviteData.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity
import cn.com.brivirio.twhmeeting.base.data.bean.InviteData
import cn.com.brivirio.twhmeeting.databinding.ActivitySelectMemberBinding
import cn.com.brivirio.twhmeeting.ui.widget.BrowserView

import com.gyf.immersionbar.ImmersionBar

class SelectMemberActivity : AppBaseActivity<ActivitySelectMemberBinding>(R.layout.activity_select_member) {

    companion object {
        /**
         * Calls a page function by name. A null or empty param gives a call with no arguments, so
         * "initMemberCheck" with "" becomes "javascript:initMemberCheck()". param is pasted in as
         * raw script text, so callers must pass a valid expression such as JSON object text.
         */
        fun loadJs(webView: WebView, functionName: String, param: String?) {
            if (functionName.isEmpty()) {
                S.innerLog("lxq-> functionName is empty")
                return
            }
            val javascriptStr = if (param.isNullOrEmpty()) {
                "javascript:${functionName}()"
            } else {
                "javascript:${functionName}($param)"
            }
            S.log("lxq-> loadJs javascriptStr: $javascriptStr")
            webView.evaluateJavascript(javascriptStr) {
                // the script result is ignored
            }
        }

        /**
         * The extra keys written here must match the ones read in initView and onPageFinished.
         */
        fun start(activity: BaseActivity<*>, url: String, data: InviteData? = null,
                  showSelectedMember: Boolean? = false, callback: (InviteData)->Unit) {
            val intent = Intent(activity, SelectMemberActivity::class.java)
            intent.putExtra("key_intent_web_url", url)
            intent.putExtra("key_intent_invite_data", data)
            intent.putExtra("key_intent_show_selected_member", showSelectedMember)
            activity.startActivityForResult(intent, null, object : BaseActivity.OnActivityCallback {
                override fun onActivityResult(resultData: Intent?, resultCode: Int) {
                    // If the screen closes without setting a result, no Intent comes back, and the
                    // callback is not called.
                    if (resultData == null) {
                        return
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        // API 33 added the typed getParcelableExtra. Older versions use the
                        // deprecated form with a safe cast, so an extra of another type reads as
                        // null.
                        val inviteData: InviteData? =
                            if (Build.VERSION.SDK_INT >= 33) {
                                resultData.getParcelableExtra("key_intent_invite_data",
                                    InviteData::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                resultData.getParcelableExtra<Parcelable>("key_intent_invite_data") as? InviteData
                            }
                        inviteData?.let { callback(it) }
                    }
                }
            })
        }
    }

    /**
     * Set when a page starts and cleared in onPageFinished, so the data is pushed into the page at
     * most once per started load.
     */
    private var isLoading: Boolean = false

    @SuppressLint("JavascriptInterface")
    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
        val url = intent.getStringExtra("key_intent_web_url")

        val h5JavaScript = H5JavaScript(this)

        binding.browserView.run {
            // The page reaches H5JavaScript as window.android. It is registered before loadUrl so
            // the first page can call it.
            addJavascriptInterface(h5JavaScript, "android")
            setLifecycleOwner(this@SelectMemberActivity)
            setBrowserViewClient(AppBrowserViewClient(this@SelectMemberActivity))
            setBrowserChromeClient(AppBrowserChromeClient(this))
            // A missing URL leaves the browser empty.
            if (url != null) {
                loadUrl(url)
            }
        }

    }

    override fun initViewModel() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through web history first. The activity handles back only when there is no
        // page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.browserView.canGoBack()) {
            binding.browserView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    inner class H5JavaScript(context: Context) {
        @JavascriptInterface
        fun saveInviteData(json: String?) {
            val inviteData = GsonUtils.fromJson(InviteData::class.java, json)
            S.log("lxq-> saveInviteData data: $json  /  inviteData: $inviteData")
            // setResult must come before finish, or the caller's onActivityResult gets no data.
            this@SelectMemberActivity.run {
                val intent = Intent()
                intent.putExtra("key_intent_invite_data", inviteData)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        @JavascriptInterface
        fun closeInvitePage() {
            // Closes without a result, so start's callback does not run.
            this@SelectMemberActivity.finish()
        }
    }

    inner class AppBrowserViewClient(context: Context) : BrowserView.BrowserViewClient(context) {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
            isLoading = true
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.visibility = View.GONE
            if (isLoading) {
                isLoading = false
                val data: InviteData? =
                    if (Build.VERSION.SDK_INT >= 33) {
                        this@SelectMemberActivity.intent.getParcelableExtra("key_intent_invite_data",
                            InviteData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        this@SelectMemberActivity.intent.getParcelableExtra<Parcelable>("key_intent_invite_data") as? InviteData
                    }
                // data is null when start was called without InviteData. The serialized text is
                // passed as the function argument.
                val inviteData = GsonUtils.toJson(data)
                loadJs(view, "initInviteData", inviteData)

                val showSelectedMember = this@SelectMemberActivity.intent.getBooleanExtra("key_intent_show_selected_member", false)
                if (showSelectedMember) {
                    // The empty param makes this a call with no arguments.
                    loadJs(view, "initMemberCheck", "")
                }
            }
        }

        /**
         * Load errors are ignored. The progress bar is hidden only in onPageFinished.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                                     failingUrl: String) {
        }
    }

    inner class AppBrowserChromeClient(view: BrowserView) : BrowserView.BrowserChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String?) {
            // A null title keeps the previous activity title.
            title?.let { this@SelectMemberActivity.title = it }
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            // WebView reports progress from 0 to 100.
            binding.progressBar.progress = progress
        }
    }

}
