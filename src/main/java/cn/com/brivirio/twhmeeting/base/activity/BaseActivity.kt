/*
 * A generic base for data-bound screens. onCreate locks the orientation (except for
 * TwhMeetingActivity), sets up the system bars, inflates layoutId into binding and pushes the
 * activity onto AppManager's stack. It then calls initViewModel before initView, and registers the
 * subscribers returned by onGlobalEvent and onMessageEvent with EventBus; onDestroy undoes the
 * registration and the stack entry. mStateEnable is raised in onStart/onResume and cleared in
 * onSaveInstanceState/onStop, and it gates showLoading. Results from startActivityForResult are
 * sent to callbacks keyed by request code in activityCallbacks.
 */
package cn.com.brivirio.twhmeeting.base.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.base.data.event.MessageEvent
import cn.com.brivirio.twhmeeting.base.fragment.LoadingDialog
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.view.activity.SplashActivity
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import java.util.Random
import kotlin.math.pow
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB : ViewDataBinding> constructor(@LayoutRes val layoutId: Int) : AppCompatActivity(){
    /**
     * Assigned in onCreate before initViewModel and initView run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : VB
    /**
     * While false, showLoading does nothing, so no dialog transaction is attempted after the state
     * has been saved.
     */
    var mStateEnable = false
    var loadingDialog: LoadingDialog? = null
    /**
     * Maps request codes to pending result callbacks; it is created on first use with capacity 1.
     */
    val activityCallbacks: SparseArray<OnActivityCallback> by lazy { SparseArray(1) }
    @kotlin.jvm.JvmField
    var immersionBar: ImmersionBar? = null
    /**
     * The subscriber instances are kept so that the same objects can later be unregistered.
     */
    private var globalMessage: MessageEvent? = null
    private var messageEvent: MessageEvent? = null


    interface OnActivityCallback {
        fun onActivityResult(data: Intent?, resultCode: Int)
    }

    abstract fun initView()
    abstract fun initViewModel()
    abstract fun onGlobalEvent(): MessageEvent?
    abstract fun onMessageEvent(): MessageEvent?
    open fun isHideNavigationBar(): Boolean {
        return this is SplashActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The meeting screen keeps its own orientation; every other screen is fixed by
        // landscape().
        if (this !is TwhMeetingActivity) {
            requestedOrientation =
                if (landscape()) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // A value already assigned, for example by a subclass before super.onCreate, is kept
        // rather than rebuilt.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(this !is TwhMeetingActivity, 0.2f)
                .navigationBarColor(R.color.common_background_color)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
        }
        immersionBar?.init()
        // This is applied after the shared bar setup, so the navigation-bar hide is added on top
        // of it.
        if (this.isHideNavigationBar()) {
            val bar = ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            bar.init()
        }
        AppManager.instance.activityStack.add(this)
        DataBindingUtil.setContentView<VB>(this, layoutId).apply {
            binding = this
            // This lets LiveData-backed binding expressions follow this activity's lifecycle.
            this.lifecycleOwner = this@BaseActivity
        }
        setContentView(binding.root)


        // The view models are set up first, and both hooks run only after binding exists.
        initViewModel()
        initView()
        val content = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val root = content.getChildAt(0)

        // Any earlier subscriber is unregistered before it is replaced, because EventBus throws
        // when the same object is registered twice.
        if (globalMessage != null) {
            EventBus.getDefault().unregister(globalMessage)
        }
        if (messageEvent != null) {
            EventBus.getDefault().unregister(messageEvent)
        }
        globalMessage = onGlobalEvent()
        messageEvent = onMessageEvent()
        // A hook that returns null simply skips registration.
        if (globalMessage != null) {
            EventBus.getDefault().register(globalMessage)
        }
        if (messageEvent != null) {
            EventBus.getDefault().register(messageEvent)
        }
    }

    override fun onResume() {
        mStateEnable = true
        super.onResume()
    }

    /**
     * Because this is final, the flag is always raised here.
     */
    final override fun onStart() {
        super.onStart()
        mStateEnable = true
    }

    /**
     * The flag is cleared before super saves the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mStateEnable = false
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        mStateEnable = false
        super.onStop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This replaces getIntent() so that later reads see the newest intent, not the one that
        // created the activity.
        setIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only when it is attached to a fragment manager.
        if (loadingDialog != null && loadingDialog?.isAdded!!) hideLoading()
        loadingDialog = null
        binding.unbind()
        // A failure is only logged, so the EventBus cleanup below still runs.
        try {
            AppManager.instance.activityStack.remove(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (globalMessage != null) {
            EventBus.getDefault().unregister(globalMessage)
        }
        if (messageEvent != null) {
            EventBus.getDefault().unregister(messageEvent)
        }
    }

    /**
     * Every result launch, including the callback overload, hides the keyboard first.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        hideKeyboard()
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * The request code is drawn from 0 to 65535 (nextInt excludes 2^16 = 65536), and the callback
     * is stored under it for onActivityResult.
     */
    fun startActivityForResult(intent: Intent, bundle: Bundle? = null, callback: OnActivityCallback?) {
        // random request code, used to find the callback again in onActivityResult
        val requestCode = Random().nextInt(2.0.pow(16.0).toInt())
        activityCallbacks.put(requestCode, callback)
        this?.startActivityForResult(intent, requestCode, bundle)
    }

    /**
     * If code 1234 has a callback, it is invoked once and its entry removed, so a later result for
     * 1234 falls through to super.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = activityCallbacks[requestCode]
        if (callback != null) {
            callback.onActivityResult(data, resultCode)
            activityCallbacks.remove(requestCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    fun hideLoading() {
        // Dismissal is skipped once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            loadingDialog?.dismiss()
        }
    }

    fun showLoading(tips: String = "") {
        if (!isFinishing && !isDestroyed && mStateEnable) {
            // The dialog already registered under the tag is reused, so only one instance exists;
            // empty tips leave its text unchanged.
            loadingDialog = supportFragmentManager.findFragmentByTag("tag_fragment_loading") as LoadingDialog?
                ?: LoadingDialog()
            if (tips.isNotEmpty()) loadingDialog?.loadingText = tips
            // A dialog that is already added is shown again through a transaction; otherwise show
            // adds it under the tag.
            if (loadingDialog!!.isAdded) {
                supportFragmentManager.beginTransaction().show(loadingDialog!!)
                    .commitAllowingStateLoss()
            } else {
                loadingDialog!!.show(supportFragmentManager, "tag_fragment_loading")
            }
        }
    }

    fun hideKeyboard() {
        // With no focused view there is no window token, so the method returns.
        val focus = currentFocus ?: return
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    fun showKeyboard(focusView: View?) {
        if (focusView == null) return
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)
    }


}
