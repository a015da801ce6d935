/*
 * Base fragment that inflates a data-binding layout from getLayoutId, then calls initViewModel and
 * then initView. The loading flag tells whether the first onResume after view creation has passed.
 * Subclasses can use it to tell a return to the screen apart from the first display.
 */
package cn.com.brivirio.twhmeeting.base.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * BaseFragment
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    /**
     * 绑定属性
     */
    lateinit var binding: VB

    /**
     * 是否已加载
     */
    protected var loading: Boolean = false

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
     * loading is reset each time the view is recreated. This means a fragment coming back from the
     * back stack counts its next resume as a first one again.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 设置为 false
        loading = false
        // 绑定 DataBinding
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        initViewModel()
        // 初始化 View
        initView()
    }

    /**
     * Clears the flag so that no stale true value survives past destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 设置为 false
        loading = false
    }

    override fun onResume() {
        super.onResume()
        // 首次 resume 时仅标记为已加载
        if (!loading) {
            // For example, onCreateView sets loading to false, the first onResume sets it to true
            // and returns early, and every later resume finds it true and falls through.
            loading = true
            return
        }
        activity
    }

}
