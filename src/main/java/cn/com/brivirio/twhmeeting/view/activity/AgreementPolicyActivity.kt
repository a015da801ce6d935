/*
 * Shows a license or policy document in a non-scriptable WebView. Callers go through start, which
 * puts an optional LicenseInfo under the params_license_info extra. initView reads that extra
 * back, uses its title for the toolbar and loads its url. onNewIntent reads the same extra into
 * licenseInfo.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View
import android.webkit.WebSettings
import androidx.core.content.res.ResourcesCompat
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.LicenseInfo
import cn.com.brivirio.twhmeeting.databinding.ActivityAgreementPolicyBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

class AgreementPolicyActivity :
    AppBaseActivity<ActivityAgreementPolicyBinding>(R.layout.activity_agreement_policy) {

    /**
     * Null when the extra is missing; the toolbar then falls back to a string resource and no page
     * is loaded.
     */
    var licenseInfo: LicenseInfo? = null

    override fun initView() {
        // API 33 (TIRAMISU) added the class-typed getParcelableExtra; older versions use the
        // deprecated untyped overload, whose type is inferred from licenseInfo.
        licenseInfo = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("params_license_info", LicenseInfo::class.java)
        } else {
            intent?.getParcelableExtra("params_license_info")
        }
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()

        // Example: a LicenseInfo with a null title, or no LicenseInfo at all, shows the
        // agreement_title string.
        val title = licenseInfo?.title ?: getString(R.string.agreement_title)
        binding.toolBar.apply {
            this.title = title
            setOnTitleBarListener(object : OnTitleBarListener{
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

                override fun onTitleClick() {

                }
            })
        }

        binding.webView.apply {
            // JavaScript and zoom are off and text zoom is fixed at 100, so the page renders at
            // its own size; SINGLE_COLUMN with overview mode fits content to the view width.
            settings.apply {
                javaScriptEnabled = false
                displayZoomControls = false
                setSupportZoom(false)
                builtInZoomControls = false
                useWideViewPort = false
                loadWithOverviewMode = true
                textZoom = 100
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))

            // With no licenseInfo or a null url nothing is requested, leaving an empty white page.
            licenseInfo?.url?.let {
                loadUrl(it)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Same version split as initView.
        licenseInfo = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("params_license_info", LicenseInfo::class.java)
        } else {
            intent?.getParcelableExtra("params_license_info")
        }
    }

    override fun initViewModel() {

    }

    companion object {

        /**
         * licenseInfo defaults to null, which opens the screen with the fallback title and no
         * page.
         */
        fun start(context: Context, licenseInfo: LicenseInfo? = null) {
            val intent = Intent(context, AgreementPolicyActivity::class.java).apply {
                putExtra("params_license_info", licenseInfo)
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // makes startActivity throw.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent, null)
        }
    }
}
