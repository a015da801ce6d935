/*
 * Keeps at most one confirmation popup per meeting control type, each with a fixed prompt text.
 * showPopup re-shows a cached popup when one exists. Otherwise it builds a two-button popup
 * through DialogKit, caches it and shows it. Either button removes the cache entry, so the next
 * call builds a new popup.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import android.content.Context
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingControlType
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingActivity
import cn.com.brivirio.twhmeeting.ui.dialog.common.DialogKit
import com.lxj.xpopup.core.BasePopupView

/**
 * 会议控制弹窗统一的管理类
 * 功能：同一类型的弹窗只保留一个，对这里的弹窗进行统一的管理
 */
class MeetingControlPopupManager(context: BaseMeetingActivity<*>, dialog: DialogKit) {
    private val context: Context = context
    private val dialog: DialogKit = dialog
    private val rtcPopupMap = HashMap<MeetingControlType, BasePopupView>()
    private val popupContentMap = hashMapOf(
        MeetingControlType.INVITE_AUDIO to "主持人邀请成员解除静音\n是否同意打开麦克风",
        MeetingControlType.INVITE_VIDEO to "主持人邀请成员打开视频\n是否同意打开摄像头",
        MeetingControlType.AGREE_AUDIO to "主持人已同意您的申请\n是否打开麦克风",
        MeetingControlType.AGREE_VIDEO to "主持人已同意您的申请\n是否打开摄像头",
    )

    /**
     * 显示弹窗
     * 先判断这个弹窗类型之前是否弹出过，弹出过的话，直接显示已弹出的弹窗，如果不存在的话则进行创建
     * 创建后对弹窗进行存储并显示，点击任一按钮后移除
     * @param type 弹窗类型MeetingControlType
     * @param confirmCallback 确定回调
     * @param cancelCallback 取消或拒绝回调
     */
    fun showPopup(type: MeetingControlType, confirmCallback: (() -> Unit)?, cancelCallback: (() -> Unit)?) {
        if (!popupContentMap.containsKey(type)) {
            // Only the four types in popupContentMap are accepted; any other type throws.
            throw RuntimeException("unSupport type")
        }
        val popupContent = popupContentMap[type]!!
        // Invitations get a reject label, and agreements get a cancel label.
        val cancelText = if (type ==MeetingControlType.INVITE_AUDIO || type ==MeetingControlType.INVITE_VIDEO) "拒绝" else "取消"
        if (rtcPopupMap.containsKey(type)) {
            // The cached popup keeps the callbacks from the call that built it; callbacks passed
            // in this call are not used.
            rtcPopupMap[type]?.show()
        } else {
            val popup = dialog.buildBothButtonPopup(context, popupContent, cancelText, cancelListener = {
                cancelCallback?.invoke()
                rtcPopupMap.remove(type)
            }, confirmListener = {
                confirmCallback?.invoke()
                rtcPopupMap.remove(type)
            })
            rtcPopupMap[type] = popup
            popup.show()
        }
    }
}
