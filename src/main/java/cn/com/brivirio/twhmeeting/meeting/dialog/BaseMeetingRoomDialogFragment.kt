/*
 * Base for in-meeting dialogs: it inflates a shared frame with a title bar and close button, then
 * inflates the subclass layout from getContentLayoutId into that frame's content container and
 * exposes it as childBinding. initView applies system bar styling and the keyboard mode before
 * building the views. onResume sizes the window to full width and 9/11 of the screen height,
 * anchored at the bottom with a slide animation. Subclasses can hide the title bar by setting
 * isOnlyShowContentView before initView runs, because the flag is read only there.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.landscape
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.twhmeeting.business.R
import cn.com.brivirio.twhmeeting.business.databinding.DialogFragmentMeetingRoomBaseBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 会议室内部弹窗基类
 * 功能：这里的弹窗均以会议室弹窗基础样式为基类，包括标题、返回事件等
 */
abstract class BaseMeetingRoomDialogFragment<CVB : ViewBinding> : BaseDialogFragment<DialogFragmentMeetingRoomBaseBinding>() {
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var childBinding: CVB

    // 只保留 ContentFrameLayout 内部的内容
    @JvmField
    var isOnlyShowContentView = false



    /**
     * Must name a data-binding layout whose generated binding class is CVB, because the cast in
     * initView is unchecked.
     */
    abstract fun getContentLayoutId(): Int

    override fun getLayoutId() = R.layout.dialog_fragment_meeting_room_base
    override fun initViewModel() {
    }

    override fun initView() {
        //状态栏
        val bar = ImmersionBar.with(this)
        //深色字体
        bar.statusBarDarkFont(true, 0.2f)
        //设置导航栏颜色为白色
        bar.navigationBarColor(R.color.white)
        // None of the builder settings above take effect until init is called.
        bar.init()
        // 软键盘弹出时调整窗口大小，默认隐藏软键盘
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // 只保留最中间的 ContentFrameLayout，不需要基础的弹窗样式
        binding!!.groupTittleLayout.visibility = if (isOnlyShowContentView) View.GONE else View.VISIBLE
        // Inflating against baseContentView with attachToRoot false gives the root that
        // container's layout params without attaching it, and the next line adds it explicitly.
        childBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(binding!!.baseContentView.context), getContentLayoutId(), binding!!.baseContentView,false) as CVB
        binding!!.baseContentView.addView(childBinding.root)
        // 关闭事件处理
        binding!!.ivMeetingDialogFragmentClose.click {
            dismissInternal(false,false)
        }
    }

    /**
     * 设置弹窗标题
     */
    fun setMobileDialogStyle(title: String) {
        // Uses binding!!, so call only after the view has been created.
        binding!!.tvMeetingDialogFragmentTitle.text = title
    }

    /**
     * 美化dialog，统一白色背景
     */
    fun setWhiteBackground() {
        binding!!.rootView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_top_round_white_15)
        binding!!.tvMeetingDialogFragmentTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
    }

    /**
     * 横屏模式下的竖屏弹窗布局高度
     */
    fun getVerticalDialogFragmentHeight(): Int = ScreenUtil.getScreenHeight(requireContext())/11 * 9

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        if (requireContext().landscape()) {
            window?.attributes = window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Integer division truncates before multiplying: a 2000 px screen gives 2000/11 =
                // 181, times 9 = 1629.
                height = getVerticalDialogFragmentHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.BottomAnimStyle
            }
        } else {
            window?.attributes = window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = getVerticalDialogFragmentHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.BottomAnimStyle
            }
        }
    }
}
