/*
 * Base for data-bound fragments. onCreateView inflates the subclass layout into binding, then
 * onViewCreated calls initViewModel before initView, so both hooks can use binding. The loading
 * flag is reset on view creation and on destroy. The first onResume after that sets it true, and
 * later resumes leave it unchanged.
 */
package cn.com.brivirio.twhmeeting.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {
    lateinit var binding: VB
    var loading: Boolean = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViewModel()

    abstract fun initView()

    /**
     * Finishes the host activity only if one is attached and it is not already finishing or
     * destroyed.
     */
    fun finish() {
        activity.takeIf { it != null && !it.isFinishing && !it.isDestroyed }?.finish()
    }

    @SuppressLint("InflateParams")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loading = false
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        loading = false
    }

    final override fun onResume() {
        super.onResume()
        if (loading) {
            if (activity?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            }
        } else {
            loading = true
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

}
