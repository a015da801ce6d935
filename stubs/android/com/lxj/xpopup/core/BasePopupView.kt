// Stand-in for XPopup (not served by any registry): a popup laid over the activity's window, with its content layout, lifecycle and callbacks.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.enums.PopupStatus

/**
 * show() inflates the content layout on first use (onCreate), lays the popup over the activity's
 * decor view and runs onShow on the next turn of the main looper; dismiss() takes it off the same
 * way and then runs onDismiss and the dismissWith action. A tap beside the content or the back key
 * dismisses it unless the popup info forbids that.
 */
abstract class BasePopupView internal constructor(context: Context?, private val placement: Int) :
    FrameLayout(context), LifecycleOwner {

    var popupInfo: PopupInfo? = null
    var popupStatus = PopupStatus.Dismiss
        private set

    /** The frame that holds the content and is placed and animated. */
    lateinit var popupContentView: FrameLayout
        private set

    /** The root of the inflated content layout (getImplLayoutId). */
    lateinit var popupImplView: View
        private set

    protected val animationDuration = 300

    private var registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    private var created = false
    private var animator: PopupAnimator? = null
    private var afterDismiss: Runnable? = null
    private var backCallback: OnBackPressedCallback? = null
    private var hostLifecycle: Lifecycle? = null
    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) destroy()
    }

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getPopupWidth(): Int = 0
    protected open fun getPopupHeight(): Int = 0
    protected open fun getMaxWidth(): Int = 0
    protected open fun getMaxHeight(): Int = 0
    protected open fun getPopupAnimator(): PopupAnimator? = null

    /** Simple names of fragments the popup put on the activity; they are removed when it is destroyed. */
    protected open fun getInternalFragmentNames(): List<String>? = null

    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}
    protected open fun onDestroy() {}

    private val info: PopupInfo get() = popupInfo ?: PopupInfo().also { popupInfo = it }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun create() {
        if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        popupContentView = object : FrameLayout(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()))
            }
        }.apply { isClickable = true }
        removeAllViews()
        addView(popupContentView, contentParams())
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), popupContentView, false)
            popupContentView.addView(popupImplView)
        }
        setOnClickListener {
            info.xPopupCallback?.onClickOutside()
            if (info.isDismissOnTouchOutside) dismiss()
        }
        created = true
        onCreate()
        info.xPopupCallback?.onCreated()
    }

    private fun cap(spec: Int, max: Int): Int {
        if (max <= 0) return spec
        val size = MeasureSpec.getSize(spec)
        return if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || size > max)
            MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else spec
    }

    private fun contentParams(): LayoutParams {
        val w = getPopupWidth().takeIf { it > 0 }
        val h = getPopupHeight().takeIf { it > 0 }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        return when (placement) {
            BOTTOM -> LayoutParams(w ?: match, h ?: wrap, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            ATTACH -> LayoutParams(w ?: wrap, h ?: wrap, Gravity.TOP or Gravity.START)
            POSITION -> LayoutParams(w ?: wrap, h ?: wrap, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            FULL -> LayoutParams(match, match)
            else -> LayoutParams(w ?: wrap, h ?: wrap, Gravity.CENTER)
        }
    }

    /** Puts an attach popup below its anchor view or at its touch point. */
    private fun placeAttached(decor: View) {
        val params = popupContentView.layoutParams as LayoutParams
        val origin = IntArray(2).also { decor.getLocationOnScreen(it) }
        val anchor = info.atView
        if (anchor != null) {
            val at = IntArray(2).also { anchor.getLocationOnScreen(it) }
            params.leftMargin = at[0] - origin[0]
            params.topMargin = at[1] - origin[1] + anchor.height
        } else info.touchPoint?.let {
            params.leftMargin = it.x.toInt()
            params.topMargin = it.y.toInt()
        }
        popupContentView.layoutParams = params
    }

    open fun show(): BasePopupView {
        if (popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) return this
        val activity = activity() ?: throw IllegalStateException("a popup needs an Activity context")
        popupStatus = PopupStatus.Showing
        if (!created) create()
        // onCreate may have dismissed the popup already
        if (popupStatus != PopupStatus.Showing) return this
        info.xPopupCallback?.beforeShow()
        val decor = activity.window.decorView as ViewGroup
        setBackgroundColor(if (info.hasShadowBg) SHADOW else Color.TRANSPARENT)
        if (placement == ATTACH) placeAttached(decor)
        (parent as? ViewGroup)?.removeView(this)
        // Always added to the activity's decor view; XPopup itself does that only in view mode and
        // otherwise shows the popup in a dialog window of its own.
        decor.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (activity is ComponentActivity) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (info.xPopupCallback?.onBackPressed() != true && info.isDismissOnBackPressed) dismiss()
                }
            }.also { activity.onBackPressedDispatcher.addCallback(it) }
        }
        val host = info.hostLifecycle ?: (activity as? LifecycleOwner)?.lifecycle
        if (host != hostLifecycle) {
            hostLifecycle?.removeObserver(hostObserver)
            hostLifecycle = host?.also { it.addObserver(hostObserver) }
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        animator = getPopupAnimator()?.also { a ->
            a.attach(popupContentView)
            OneShotPreDrawListener.add(popupContentView) {
                a.initAnimator()
                a.animateShow()
            }
        }
        // onShow runs on the next main-loop turn, while the show animation may still be running;
        // XPopup waits for the animation duration before it does so.
        post { if (popupStatus == PopupStatus.Showing) doAfterShow() }
        return this
    }

    protected open fun doAfterShow() {
        popupStatus = PopupStatus.Show
        onShow()
        info.xPopupCallback?.onShow()
    }

    open fun dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return
        popupStatus = PopupStatus.Dismissing
        info.xPopupCallback?.beforeDismiss()
        if (parent != null) animator?.animateDismiss()
        // The view is taken off on the next main-loop turn, so the dismiss animation is cut short;
        // XPopup waits for the animation duration first.
        post { doAfterDismiss() }
    }

    /** Dismisses the popup and then runs [runnable]. */
    fun dismissWith(runnable: Runnable?) {
        afterDismiss = runnable
        dismiss()
    }

    private fun detach() {
        (parent as? ViewGroup)?.removeView(this)
        backCallback?.remove()
        backCallback = null
    }

    private fun doAfterDismiss() {
        if (popupStatus != PopupStatus.Dismissing) return
        detach()
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        popupStatus = PopupStatus.Dismiss
        onDismiss()
        info.xPopupCallback?.onDismiss(this)
        afterDismiss?.let { afterDismiss = null; it.run() }
        if (info.isDestroyOnDismiss) destroy()
    }

    /** Takes the popup off at once and ends its lifecycle; a later show() builds it again. */
    open fun destroy() {
        detach()
        popupStatus = PopupStatus.Dismiss
        hostLifecycle?.removeObserver(hostObserver)
        hostLifecycle = null
        if (!created) return
        created = false
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        onDestroy()
        val names = getInternalFragmentNames().orEmpty()
        val fragments = (activity() as? FragmentActivity)?.supportFragmentManager
        if (names.isNotEmpty() && fragments != null && !fragments.isDestroyed) {
            val transaction = fragments.beginTransaction()
            fragments.fragments.filter { it.javaClass.simpleName in names }.forEach { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }
        removeAllViews()
    }

    internal companion object {
        const val CENTER = 0
        const val BOTTOM = 1
        const val ATTACH = 2
        const val POSITION = 3
        const val FULL = 4
        const val SHADOW = 0x7F000000
    }
}

open class CenterPopupView(context: Context?) : BasePopupView(context, CENTER)

open class BottomPopupView(context: Context) : BasePopupView(context, BOTTOM)

open class AttachPopupView(context: Context) : BasePopupView(context, ATTACH)

open class BubbleAttachPopupView(context: Context) : BasePopupView(context, ATTACH)

open class PositionPopupView(context: Context) : BasePopupView(context, POSITION)
