/*
 * Receives the result of a room-kit audio, video or combined request, updates the matching button
 * label on the member action popup, then toasts. The classId chosen at construction selects the
 * branch, and a code of 0 counts as success.
 */
package cn.com.brivirio.twhmeeting.meeting.dialog

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.business.R

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * 视频 语音，语音+视频操作，返回回调
 * @param view 当前类
 * @param classId 动作类型: 0 视频 1 语音 其他 语音+视频
 */
class MeetingMemberActionCallback(
    private val view: MeetingMemberActionBottomPopupView,
    private val classId: Int
) : NECallback<Unit> {
    /**
     * Data is ignored; only code and message drive the outcome.
     */
    override fun onResult(code: Int, message: String?, data: Unit?) {
       when (classId) {
           0 -> {
               when(code){
                   0->{
                       view.binding.btnActionVideo.text = "关闭视频"
                       S.toastSuccess(view.context,view.context.getString(R.string.meeting_host_unmute_member_video))
                   }
                   else -> {
                       S.toastError(view.context,"打开视频失败(${message})")
                   }
               }
           }
           1 -> {
               when (code) {
                   0 -> {
                       // On success the label switches to the opposite action, mute, for the next
                       // tap.
                       view.binding.btnActionAudio.text = "静音"
                       S.toastSuccess(
                           view.context,
                           view.context.getString(R.string.meeting_host_unmute_member_audio)
                       )
                   }
                   else -> {
                       view.binding.btnActionAudio.text = "解除静音"
                       S.toastError(view.context, "静音失败(${message})")
                   }
               }
           }
           else -> {
               // Any non-zero code resets the label to the open action.
               when (code) {
                   0 -> {
                       view.binding.btnActionAudioAndVideo.text = "关闭音视频"
                       S.toastSuccess(
                           view.context,
                           "已邀请 " + view.meetingMember?.name+" 打开音视频"
                       )
                   }
                   else -> {
                       view.binding.btnActionAudioAndVideo.text = "打开音视频"
                       S.toastError(view.context, "邀请失败")
                   }
               }

           }
       }
   }
}
