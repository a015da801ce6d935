/*
 * Shows a two-tab message center, meeting messages first and system messages second, with each tab
 * backed by a list fragment in a ViewPager2 that is linked to a tab layout. Clearing starts at the
 * title bar's right button and goes through a confirm popup to the view model's status update. The
 * loading indicator shown there is hidden when messageUpdateLiveData emits. Each list's refresh
 * callback asks for both counts, and those emissions rewrite the two tab titles.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import androidx.activity.viewModels
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import com.pelritra.mqttkit.data.MQTTEvent
import com.pelritra.mqttkit.data.MQTTMsgType
import com.pelritra.mqttkit.utils.MQTTSys
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.event.MessageEvent
import cn.com.brivirio.twhmeeting.databinding.ActivityMessageCenterBinding
import cn.com.brivirio.twhmeeting.message.data.enums.MessageActionType
import cn.com.brivirio.twhmeeting.message.data.enums.MessageQueryType
import cn.com.brivirio.twhmeeting.message.model.MessageCenterModel
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.helper.bindFragment
import cn.com.brivirio.twhmeeting.view.fragment.MessageCenterListFragment

class MessageCenterActivity : AppBaseActivity<ActivityMessageCenterBinding>(R.layout.activity_message_center) {

    /**
     * Scoped to this activity through viewModels, so the clear action and both count queries share
     * one instance and its LiveData.
     */
    private val messageCenterModel by viewModels<MessageCenterModel>()

    companion object {
        // Takes a HomeActivity rather than any Context, so this helper can only be called from
        // that screen.
        fun start(context: HomeActivity) {
            context.startActivity(Intent(context, MessageCenterActivity::class.java))
        }
    }

    /**
     * Assigned in initView, and the order of its entries (meeting, then system) must match the
     * page index that the clear dialog relies on.
     */
    private lateinit var fragmentList: ArrayList<MessageCenterListFragment>

    override fun initView() {
        //初始化沉浸式
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()

        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {
            }

            override fun onRightClick() {
                XPopup.Builder(this@MessageCenterActivity)
                    .asCustom(ConfirmCenterPopupView(this@MessageCenterActivity).apply {
                        // The prompt names the tab currently showing: page 0 gives the meeting
                        // wording, and any other page gives the system wording.
                        contentText =
                            "是否清空所有${if (binding.viewPager.currentItem == 0) "会议消息" else "系统消息"}？\n清空后，消息不可恢复"
                        confirmText = "是"
                        cancelText = "否"
                        onClickConfirm = {
                            //执行清空操作
                            val messageQueryType = if (binding.viewPager.currentItem == 0) {
                                MessageQueryType.MESSAGE_TYPE_MEETING
                            } else {
                                MessageQueryType.MESSAGE_TYPE_SYSTEM
                            }
                            showLoading()
                            messageCenterModel.updateMessageStatus(
                                messageQueryType, MessageActionType.MESSAGE_ACTION_TYPE_DELETE, ""
                            )
                        }
                    }).show()
            }
        })

        fragmentList = ArrayList()
        fragmentList.add(
            MessageCenterListFragment.newInstance(MessageQueryType.MESSAGE_TYPE_MEETING).apply {
                // Requests both counts, not just this list's own, so both tab titles stay in step
                // after either list refreshes.
                refreshCallback = {
                    messageCenterModel.queryMessageCount(MessageQueryType.MESSAGE_TYPE_MEETING)
                    messageCenterModel.queryMessageCount(MessageQueryType.MESSAGE_TYPE_SYSTEM)
                }
            }
        )
        fragmentList.add(
            MessageCenterListFragment.newInstance(MessageQueryType.MESSAGE_TYPE_SYSTEM).apply {
                refreshCallback = {
                    messageCenterModel.queryMessageCount(MessageQueryType.MESSAGE_TYPE_MEETING)
                    messageCenterModel.queryMessageCount(MessageQueryType.MESSAGE_TYPE_SYSTEM)
                }
            }
        )

        binding.viewPager.bindFragment(
            supportFragmentManager, lifecycle, fragmentList
        )

        // Links paging and tab selection, so swiping pages and tapping tabs keep each other in
        // sync.
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)

    }

    override fun initViewModel() {

        // Only closes the loading indicator; the emitted value is not read.
        messageCenterModel.messageUpdateLiveData.observe(this) {
            //关闭加载
            hideLoading()
        }

        // Each emission pairs a query type with a count; a meeting pair with 5 sets the meeting
        // title to 会议消息（5）, and other types are ignored.
        messageCenterModel.messageCountLiveData.observe(this) {
            var messageTitle = ""
            when (it.first) {
                MessageQueryType.MESSAGE_TYPE_MEETING -> {
                    messageTitle = "会议消息（${it.second}）"
                    S.d("xyz-> messageTitle: $messageTitle")
                    binding.tvMeetingMessage.text = messageTitle
                }

                MessageQueryType.MESSAGE_TYPE_SYSTEM -> {
                    messageTitle = "系统消息（${it.second}）"
                    S.d("xyz-> messageTitle: $messageTitle")
                    binding.tvSystemMessage.text = messageTitle
                }

                else -> {}
            }
        }
    }

    override fun onMessageEvent(): MessageEvent {
        // The returned object carries an EventBus subscriber that is delivered on the main thread,
        // so it can touch the list views directly.
        return object : MessageEvent {
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onMQTT(event: MQTTEvent) {
                MQTTSys.innerLog(" onMQTT data =  ${event.message?.action} ")
                when (event.message?.msgType) {
                    MQTTMsgType.MESSAGE_SYSTEM -> {
                        //刷新全部消息列表
                        when (event.message?.action) {
                            // Only these two action codes on a system-type message refresh the
                            // lists; any other action or message type is ignored.
                            3003000, 3004000 -> {
                                fragmentList.forEach { listFragment ->
                                    listFragment.binding.refreshLayout.autoRefresh()
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
