/*
 * Runs a three-page network check (ready, working, result) and returns the measured quality to the
 * caller. start launches the screen for a result and calls back only with a quality type read from
 * the returned intent. In initView, callbacks on each fragment move the pager between pages. The
 * working fragment's callbacks log the probe result, write into networkTestResultFragment and set
 * the activity result. networkTestResultFragment is assigned while the pages are built, and the
 * working fragment's callbacks rely on it being set by the time they fire.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build

import androidx.fragment.app.Fragment

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity
import cn.com.brivirio.twhmeeting.base.data.enums.NetworkQualityType
import cn.com.brivirio.twhmeeting.databinding.ActivityNetworkTestBinding
import cn.com.brivirio.twhmeeting.ui.helper.bindFragment
import cn.com.brivirio.twhmeeting.view.fragment.NetworkTestReadyFragment
import cn.com.brivirio.twhmeeting.view.fragment.NetworkTestResultFragment
import cn.com.brivirio.twhmeeting.view.fragment.NetworkTestWorkingFragment

import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener

//网络检测Activity
class NetworkTestActivity: AppBaseActivity<ActivityNetworkTestBinding>(R.layout.activity_network_test) {

    companion object{
        /**
         * callback runs only when the screen finished with RESULT_OK and the intent carries a
         * NetworkQualityType; otherwise it is never invoked.
         */
        fun start(activity: AppBaseActivity<*>, callback:((networkQualityType:NetworkQualityType)->Unit)){
            activity.startActivityForResult(
                Intent(activity, NetworkTestActivity::class.java), callback = object : BaseActivity.OnActivityCallback{
                    override fun onActivityResult(intent: Intent?, resultCode: Int) {
                        // Leaving through the toolbar before any quality result has arrived keeps
                        // the default canceled result, so the caller hears nothing.
                        if (resultCode != Activity.RESULT_OK){
                            return
                        }
                        val type: NetworkQualityType? = intent?.let {
                            // API 33 and above use the typed overload; older versions fall back to
                            // the untyped call plus a safe cast, which turns a value of another
                            // type into null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                it.getSerializableExtra("key_param_network_quality_type",
                                    NetworkQualityType::class.java
                                )
                            }else{
                                val serializableExtra = it.getSerializableExtra("key_param_network_quality_type")
                                return@let serializableExtra as? NetworkQualityType
                            }
                        }
                        type?.let {
                            callback(it)
                        }
                    }
                }
            )
        }
    }

    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick() {
                finish()
            }
            override fun onRightClick() {

            }

            override fun onTitleClick() {

            }

        })

        //状态栏透明
        ImmersionBar.with(this).run {
            this.statusBarColor(R.color.transparent)
            init()
        }

        val viewPager = binding.viewPager
        // Swiping is off, so pages change only through the fragment callbacks below.
        viewPager.isUserInputEnabled = false

        val fragments = ArrayList<Fragment>()
        NetworkTestReadyFragment.newInstance().run {
            //准备好,开始检测回调
            this.onCheckNetWorkAction = {
                this@NetworkTestActivity.binding.viewPager.setCurrentItem(1, true)
            }
            // Page indices 0, 1 and 2 must match the targets passed to setCurrentItem in the
            // callbacks.
            fragments.add(0,this)
        }
        NetworkTestWorkingFragment.newInstance().run {
            //结果回调
            this.onResultNetWorkAction = {
                StringBuffer("<------------------ NetworkTestResultFragment 会前网络检测结果 onRtcLastmileProbeResult Start ------------------> ")
                    .append("\n网络检测 -> 延时:  ${it.rtt}ms")
                    .append("\n网络检测 -> state:  ${it.state.toInt()}")
                    .append("\n上行检测 -> 丢包率： ${it.uplinkReport.packetLossRate}")
                    .append("\n上行检测 -> 抖动:  ${it.uplinkReport.jitter}")
                    .append("\n上行检测 -> 带宽:  ${it.uplinkReport.availableBandwidth}")
                    .append("\n################################################")
                    .append("\n下行检测 -> 丢包率:  ${it.downlinkReport.packetLossRate}")
                    .append("\n下行检测 -> 抖动:  ${it.downlinkReport.jitter}")
                    .append("\n下行检测 -> 带宽:  ${it.downlinkReport.availableBandwidth}")
                    .append("\n<------------------ 会前网络检测结果 onRtcLastmileProbeResult End ------------------> ")
                    .let { sb -> S.log("dev-> $sb") }

                networkTestResultFragment.roomRtcLastMileProbeResult = it
                this@NetworkTestActivity.binding.viewPager.setCurrentItem(2, true)
            }
            // Each call replaces the result intent, so the caller receives the last quality type
            // reported before the screen closes.
            this.onQualityResultNetWorkAction = {
                val intent = Intent().apply {
                    putExtra("key_param_network_quality_type", it)
                }
                setResult(RESULT_OK, intent)
                networkTestResultFragment.networkQualityType = it
            }
            fragments.add(1,this)
        }
        NetworkTestResultFragment.newInstance().run {
            // Going back to the working page skips the slide animation, unlike the forward moves.
            this.onReCheckNetWorkAction = {
                this@NetworkTestActivity.binding.viewPager.setCurrentItem(1, false)
            }
            // Set here, before the pager is bound, because the working fragment's callbacks write
            // the probe result and quality type into this fragment.
            networkTestResultFragment = this
            fragments.add(2,this)
        }

        viewPager.bindFragment(supportFragmentManager, lifecycle, fragments)
    }

    override fun initViewModel() {

    }

    /**
     * Reading this before initView has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var networkTestResultFragment:NetworkTestResultFragment

}
