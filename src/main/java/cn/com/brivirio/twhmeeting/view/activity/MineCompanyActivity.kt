/*
 * Hosts the company fragment under a toolbar and refreshes it when a matching system message
 * arrives over MQTT. The @Subscribe handler lives on the object returned by onMessageEvent rather
 * than on the activity, so that object is what must be registered with the bus for onMQTT to run.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.event.MessageEvent
import cn.com.brivirio.twhmeeting.databinding.ActivityMineCompanyBinding
import cn.com.brivirio.twhmeeting.view.fragment.MineCompanyFragment
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.pelritra.mqttkit.data.MQTTEvent
import com.pelritra.mqttkit.data.MQTTMsgType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineCompanyActivity : AppBaseActivity<ActivityMineCompanyBinding>(R.layout.activity_mine_company) {

    companion object {
        /**
         * Takes an AppBaseActivity, so only another screen of this base type can open it, and it
         * passes no launch options.
         */
        fun start(context: AppBaseActivity<*>) {
            context.startActivity(Intent(context, MineCompanyActivity::class.java), null)
        }
    }

    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        })
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
        }.init()
    }

    override fun initViewModel() {
    }

    override fun onMessageEvent() = object : MessageEvent {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMQTT(event: MQTTEvent) {
            // A null message, type or action, any type other than system, and any other action
            // value all pass through without effect.
            event.message?.msgType?.apply {
                when (this) {
                    MQTTMsgType.MESSAGE_SYSTEM -> {
                        event.message?.action?.apply {
                            if (this == 221003) {
                                // Triggers the fragment's refresh layout as if the user had pulled
                                // it down.
                                binding.fragmentContainerView.getFragment<MineCompanyFragment>().binding.refreshLayout.autoRefresh()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
