/*
 * Hosts a shared whiteboard screen. initView binds the NEWhiteBoardImpl canvas to the layout,
 * labels the exit button by whether shareMember is the local member, and wires a menu toggle and
 * an exit confirmation. The toggle state in fullScreen is pushed to both the binding and the host
 * activity's control bar. shareMember must be set before initView runs, because it is read only
 * there.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import cn.com.brivirio.rtclib.core.room.WhiteBoard
import cn.com.brivirio.rtclib.core.room.impl.NEWhiteBoardImpl
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupWhiteBoardShareBinding
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import cn.com.brivirio.twhmeeting.view.fragment.AppBaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.netease.yunxin.kit.roomkit.api.NERoomMember

class WhiteBoardDialogFragment : AppBaseFragment<PopupWhiteBoardShareBinding>() {


    private val wbShare: WhiteBoard by lazy { NEWhiteBoardImpl }

    var shareMember: NERoomMember? = null
    override fun initView() {
        wbShare.setupWhiteboardCanvas(binding.whiteBoard)
        // Hard cast, so a host that is not a TwhMeetingActivity makes initView throw a
        // ClassCastException.
        val act = activity as TwhMeetingActivity
        binding.isFullScreen=true
        binding.exitWhiteBoard.text =
            if (shareMember?.isMySelf() == true) "结束共享" else "离开共享"
        binding.tvWhiteBoardMember.isSelected = true
        binding.fullscreenExit.setOnClickListener {
            fullScreen = !fullScreen
            act.meetingControlBar.toggleFullScreen(fullScreen)
            binding.fullscreenExit.text = if (fullScreen) "展开菜单" else "收起菜单"
            binding.isFullScreen=fullScreen
        }
        binding.exitWhiteBoard.click {
            // The builder only carries popupInfo into the custom alert: it is destroyed on
            // dismiss, and neither an outside touch nor back closes it.
            val opup = XPopup.Builder(requireContext())
                .apply {
                    isDestroyOnDismiss(true).isDismissOnTouchOutside(false)
                        .isDismissOnBackPressed(false)

                }.setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                    }
                })
            val alert = ConfirmCenterPopupView(requireContext()).apply {
                setContentText(
                    "确认" + (if (shareMember?.isMySelf() == true) "结束共享" else "离开共享") + "?"
                )
            }
            alert.onClickConfirm = {
                // Stop unless nobody else shares and the local member is known not to be sharing
                val hasOtherWhiteBoardSharing =
                    RoomContext.hasOtherWhiteBoardSharing() || RoomContext.localMember?.isSharingWhiteboard != false
                if (hasOtherWhiteBoardSharing) {
                    (activity as? TwhMeetingActivity)?.stopWhiteBoard()
                    NEWhiteBoardImpl.stopWhiteboardShare()
                }
                alert.dismiss()
            }
            alert.popupInfo = opup.popupInfo
            alert.show()
        }
        if (shareMember != null) {
            val str = "${shareMember?.name} 正在共享白板"
            binding.tvWhiteBoardMember.text = str
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.popup_white_board_share
    }

    override fun initViewModel() {
    }

    /**
     * Starts true to match binding.isFullScreen from initView, so the first click flips it to
     * false and passes false to toggleFullScreen.
     */
    private var fullScreen = true
    override fun onDestroy() {
        super.onDestroy()
        // Runs on every teardown, so the share stops even if the exit dialog was never confirmed.
        NEWhiteBoardImpl.stopWhiteboardShare()
    }


}
