/*
 * Gives fragments showLoading and hideLoading, which forward to the host activity when it is a
 * BaseActivity. With any other host, or with no host, both calls do nothing.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import androidx.databinding.ViewDataBinding
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity
import cn.com.brivirio.twhmeeting.base.fragment.BaseFragment

/**
 * Base of the app's fragments; the loading dialog is the hosting activity's.
 */
abstract class AppBaseFragment<VB : ViewDataBinding> : BaseFragment<VB>() {

    fun showLoading(tips: String = "") {
        (activity as? BaseActivity<*>)?.showLoading(tips)
    }

    fun hideLoading() {
        (activity as? BaseActivity<*>)?.hideLoading()
    }
}
