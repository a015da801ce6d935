/*
 * Base for frameless dialog fragments built on data binding. Subclasses supply a layout and two
 * init hooks. The fixed lifecycle overrides inflate the layout into binding and set the cancel
 * rules. Once the view exists they call initViewModel and then initView, and onStart sizes the
 * window. Because binding is only assigned in onCreateView, nothing may read it before that point.
 */
package cn.com.brivirio.twhmeeting.ui.fragment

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

abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment() {

    lateinit var binding: VB

    /**
     * Returns false only for LoadingDialog, so a loading dialog cannot be closed by tapping
     * outside or, through dismissBackPressed, by the back key.
     */
    open fun dismissTouchOutside(): Boolean = this !is LoadingDialog

    open fun dismissBackPressed(): Boolean = this !is LoadingDialog

    open fun getDialogFragmentWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogFragmentHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViewModel()

    abstract fun initView()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TwhDialogFragmentStyle)
    }

    @SuppressLint("InflateParams")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        // The dialog can be null when the fragment is not shown as a dialog, and these settings
        // are then skipped.
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(dismissTouchOutside())
            isCancelable = dismissBackPressed()
        }
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onStart() {
        super.onStart()
        // Size is applied in onStart, when the window exists; the attributes object is written
        // back so the window takes the new width and height.
        dialog?.window?.attributes?.apply {
            width = getDialogFragmentWidth()
            height = getDialogFragmentHeight()
            dialog?.window?.attributes = this
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

}
