/*
 * Provides a base for full-screen, frameless, data-bound dialogs. In onCreate it sets the style.
 * onCreateView inflates the binding and applies the transparent background and the two dismiss
 * hooks to the dialog. onStart sizes the window. Subclasses supply the layout and, after the view
 * exists, initViewModel runs and then initView.
 */
package cn.com.brivirio.twhmeeting.base.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import cn.com.brivirio.twhmeeting.ui.R

/**
 * BaseDialogFragment
 */
@Suppress("DEPRECATION")
abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment() {

    /**
     * 绑定属性
     */
    lateinit var binding: VB

    /**
     * 会调用，可以用于设置 View 属性
     */
    protected abstract fun initView()

    /**
     * 初始化 ViewModel
     */
    protected abstract fun initViewModel()

    /**
     * 加载布局 R.layout.xxx
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * 对话框宽度，默认始终填满父布局
     */
    protected open fun getDialogFragmentWidth(): Int {
        // This value is applied to the window's layout params in onStart. Override it to get a
        // fixed or wrap_content width.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 对话框高度，默认始终填满父布局
     */
    protected open fun getDialogFragmentHeight(): Int {
        // This value is read together with the width in onStart, so an override takes effect on
        // every start.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 点击后退按钮是否可以消失对话框,默认可消失
     *
     * @return true:点击消失,false：不消失。默认可消失
     */
    protected open fun dismissBackPressed(): Boolean {
        // onCreateView assigns this to isCancelable. The Fragment's isCancelable setter also makes
        // the dialog itself non-cancelable when the result is false.
        return true
    }

    /**
     * 点击对话框外其他 view 是否可以消失对话框,默认可消失
     *
     * @return true:点击消失,false：不消失。默认可消失
     */
    protected open fun dismissTouchOutside(): Boolean {
        // onCreateView passes this to setCanceledOnTouchOutside. It only matters while the dialog
        // is cancelable.
        return true
    }

    /**
     * Closes the dialog, without the state check when allowStateLoss is set.
     */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

    /**
     * @param savedInstanceState 保存信息
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created. If it runs later, the frameless
        // style and theme do not apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TwhDialogFragmentStyle)
    }

    /**
     * @param inflater 填充器
     * @param container 容器
     * @param savedInstanceState 保存信息
     * @return View
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 绑定 DataBinding
        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false
        )
        // 设置对话框属性
        dialog?.run {
            // By this point DialogFragment has already created the dialog, because that happens
            // while the layout inflater is obtained. If showsDialog is false, dialog is null and
            // this block is skipped.
            window?.apply {
                // 设置透明背景
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // 设置点击外部是否默认消失
            setCanceledOnTouchOutside(dismissTouchOutside())
            // 设置点击后退按钮是否消失
            this@BaseDialogFragment.isCancelable = dismissBackPressed()
        }
        // 返回根布局
        return binding.root
    }

    /**
     * 设置布局
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        // The size is set after super.onStart has shown the dialog. Reassigning attributes pushes
        // the new width and height to the window.
        super.onStart()
        // 设置宽度和高度
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            this.width = getDialogFragmentWidth()
            this.height = getDialogFragmentHeight()
        }
    }

    /**
     * Binding is already inflated here. initViewModel runs first, so initView can rely on any view
     * models it sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        initViewModel()
        // 初始化 View
        initView()
    }
}
