/*
 * Holds three callbacks for the meeting activity behind one classId. For invoke, id 0 shows the
 * screen share of RoomContext.memberScreenSharing and any other id opens its whiteboard. For
 * onClick, id 1 handles the answer from the hand-up popup and any other id opens the more popup.
 * onGranted builds picture-in-picture params from the member list's bounds and enters the mode
 * after a short delay.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Rational

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.meeting.control.HandUpAuthHandler
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingActivity
import cn.com.brivirio.twhmeeting.view.fragment.dialog.HostAuthMemberApplyListDialogFragment

import com.hjq.permissions.OnPermissionCallback

/**
 * Callback shared by several triggers; classId picks the branch, so each caller must pass the id
 * its branch expects.
 */
class TwhMeetingActivitySharedCallback(private val activity: TwhMeetingActivity, private val classId: Int) : HandUpAuthHandler.OnClickPopup, BaseMeetingActivity.EnterShare, OnPermissionCallback {
    override fun invoke() {
        when (classId) {
            // The "share" tag marks the share area as active; the stop-sharing click clears it to
            // "".
            0 -> {
                activity.binding.llShare.tag = "share"
                // RoomContext.memberScreenSharing is nullable (its name is read with ?.), so the
                // data manager and the binding both get whatever the room context holds at this
                // moment.
                activity.memberDataManager.memberSharingScreen(RoomContext.memberScreenSharing, true)
                activity.binding.setShareMember(RoomContext.memberScreenSharing?.name)
                activity.binding.tvScreenShareMember.isSelected = true
            }

            else -> activity.enterWhiteBoard(RoomContext.memberWhiteBoardSharing)
        }
    }

    override fun onClick(v: Boolean) {
        when (classId) {
            // The Boolean picks the path. True opens the host's list of pending applications, and
            // false lowers the local hand through memberLowHand.
            1 -> if (v) {
                // One dialog instance is kept and reused, and it is shown only when not yet added,
                // since adding the same fragment twice throws.
                if (activity.hostAuthMemberApplyListDialogFragment == null) {
                    activity.hostAuthMemberApplyListDialogFragment = HostAuthMemberApplyListDialogFragment()
                }
                if (activity.hostAuthMemberApplyListDialogFragment?.isAdded == false)
                    activity.hostAuthMemberApplyListDialogFragment?.show(activity.supportFragmentManager, "")
                // With no pending applications there is nothing left for the hand-up popup to act
                // on.
                if (activity.viewModel.applyList.isEmpty())
                    activity.handAuthHandler.dismiss()
            } else {
                activity.memberLowHand()
            }

            else -> activity.showActionBarMorePopupView(3)
        }

    }

    /**
     * A denial does nothing: there is no toast and no picture-in-picture.
     */
    override fun onDenied() {
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // Picture-in-picture starts only when every requested permission was granted.
        if (!all) return
        // Both the API level and the device's feature flag must pass. For example, an API 30
        // device without the feature gets the warning toast.
        val hasPipMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        // Entering picture-in-picture needs API 26 for the params builder, so devices on API 24–25
        // also get the warning.
        if (hasPipMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params: PictureInPictureParams = PictureInPictureParams.Builder().apply {
                //小窗口的宽高比
                val aspectRatio = Rational(9, 16)
                // A 9:16 ratio gives a portrait window, such as 225 by 400 pixels.
                setAspectRatio(aspectRatio)
                val mNeedToShowList = activity.binding.rvMember
                val bound = Rect()
                // Uses the member list's on-screen bounds as the start of the transition.
                mNeedToShowList.getGlobalVisibleRect(bound)
                setSourceRectHint(bound)
                // setSeamlessResizeEnabled exists only from API 31, which is why this extra check
                // sits inside the API 26 block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // A null big member counts as video off, so seamless resize stays disabled.
                    val fullMember = activity.memberAdapter.bigSmall.big
                    // Seamless resize is enabled only when the large tile's member has video on.
                    setSeamlessResizeEnabled(null != fullMember && fullMember.isVideoOn)
                }
            }.build()
            activity.setPictureInPictureParams(params)
            val handler = Handler(Looper.getMainLooper())
            // Params are set first, and entry is posted 200 ms later on the main thread.
            handler.postDelayed({
                activity.enterPictureInPictureMode(params)
            }, 200L)
        } else S.toastWarning(activity, "系统版本太低，不支持小窗模式")
    }
}
