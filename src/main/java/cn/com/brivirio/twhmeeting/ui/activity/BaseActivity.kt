/*
 * Generic base for data-binding screens. onCreate locks orientation, styles the system bars,
 * pushes the activity onto AppManager's stack, inflates layoutId into binding, and then calls
 * initViewModel and initView in that order. A single loading dialog fragment is found or created
 * under a fixed tag and is shown or dismissed on request. Starting an activity with a callback
 * stores that callback under a random request code, and onActivityResult routes the result back to
 * it once. onDestroy dismisses the dialog, unbinds, and removes the activity from the stack.
 */
package cn.com.brivirio.twhmeeting.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.fragment.LoadingDialog
import cn.com.brivirio.twhmeeting.view.activity.SplashActivity
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import java.util.Random
import kotlin.math.pow

/**
 * layoutId is the layout resource that onCreate inflates into binding.
 */
abstract class BaseActivity<VB : ViewDataBinding>(private val layoutId: Int) :
        AppCompatActivity() {

    lateinit var binding: VB
    private var immersionBar: ImmersionBar? = null
    private var loadingDialog: LoadingDialog? = null

    abstract fun initViewModel()

    abstract fun initView()

    open fun isHideNavigationBar(): Boolean {
        // By default only the splash screen hides the navigation bar; subclasses may override
        // this.
        return this is SplashActivity
    }

    interface OnActivityCallback {
        fun onActivityResult(data: Intent?, resultCode: Int)
    }

    /**
     * Pending result callbacks keyed by request code, created on first use with capacity one.
     */
    private val activityCallbacks: SparseArray<OnActivityCallback> by lazy {
        SparseArray(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked to whichever one landscape(this) reports at creation time.
        if (landscape(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // 利用懒加载特性。
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(0.2f, this !is TwhMeetingActivity)
                    .navigationBarColor(R.color.common_background_color)
                    .autoDarkModeEnable(true, 0.2f)
        }
        immersionBar!!.init()

        if (isHideNavigationBar()) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init()
        }


        AppManager.activityStack.add(this)
        // binding is assigned here, before the init hooks run, so subclasses can use it inside
        // initViewModel and initView.
        binding = DataBindingUtil.setContentView(this, layoutId)

        binding.setLifecycleOwner(this)
        setContentView(binding.root)

        // View models are set up before views are initialised.
        initViewModel()
        initView()

        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val rootChildView = contentView.getChildAt(0)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses the dialog only while it is still added to a fragment manager, then drops the
        // reference.
        if (loadingDialog?.isAdded == true) {
            hideLoading()
        }
        loadingDialog = null
        this.binding.unbind()
        try {
            AppManager.activityStack.remove(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent)
    }

    fun showLoading(tips: String = "") {
        if (!this.isFinishing && !this.isDestroyed) {
            // Looking the dialog up by tag lets repeated calls reuse one instance instead of
            // adding another.
            var dialog = supportFragmentManager
                    .findFragmentByTag("tag_fragment_loading")
            loadingDialog = if (dialog == null) LoadingDialog() else dialog as LoadingDialog
            // An empty tips string leaves the dialog's current text unchanged.
            if (tips.isNotEmpty()) loadingDialog!!.loadingText = tips
            if (loadingDialog!!.isAdded) {
                supportFragmentManager.beginTransaction()
                        .show(loadingDialog!!)
            } else {
                loadingDialog!!.show(supportFragmentManager, "tag_fragment_loading")
            }
        }
    }

    fun hideLoading() {
        // Does nothing if no dialog was ever shown or the activity is finishing or destroyed.
        if (!this.isFinishing && !this.isDestroyed && loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    @Suppress("DEPRECATION")
    fun hideKeyboard() {
        val view: View? = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Final, so every result request, including the callback variant, hides the keyboard first.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        hideKeyboard()
        super.startActivityForResult(intent, requestCode, options)
    }

    fun startActivityForResult(intent: Intent, options: Bundle?, callback: OnActivityCallback?) {
        val number = Random()
                .nextInt(2.0.pow(16.0).toInt())
        activityCallbacks.put(number, callback)
        startActivityForResult(intent, number, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A matching callback receives the result and is then removed so it fires once; unknown
        // codes go to the default handling.
        with(activityCallbacks[requestCode]) {
            if (this != null) {
                onActivityResult(data, resultCode)
                activityCallbacks.remove(requestCode)
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
