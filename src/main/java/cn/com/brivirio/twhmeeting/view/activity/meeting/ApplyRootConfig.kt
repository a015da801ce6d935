/*
 * Callback that applies a received RootConfig to a joining meeting. It may take the chat
 * permission from the public config, and it works out the starting audio and video state from the
 * intent's RoomParams, falling back to the root config. It then refreshes the chat barrage status.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.os.Build
import android.os.Parcelable
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingConfig
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig

class ApplyRootConfig(
    private val model: MeetingRoomViewModel,
    private val activity: TwhMeetingActivity,
) : (RootConfig?) -> Unit {
    override fun invoke(config: RootConfig?) {
        // The parsed root config is used only as a fallback when RoomParams leave audio or video
        // unset.
        val c = GsonUtils.fromJson(MeetingConfig::class.java, config?.rootConfig) as MeetingConfig?
        val publicConfig1 = config?.publicConfig
        // A null or empty public config leaves allowChat unchanged.
        if (!publicConfig1.isNullOrEmpty()) {
            val publicConfig = GsonUtils.fromJson(
                MeetingConfig::class.java, config?.publicConfig
            ) as MeetingConfig?
            model.allowChat = (config?.publicConfig == null) || (publicConfig != null) && publicConfig.chatEnable()
        }

        // API 33 and later use the typed getParcelableExtra; older versions cast the untyped
        // result and get null on a type mismatch.
        val params = if (Build.VERSION.SDK_INT >= 33) activity.intent.getParcelableExtra(
            "room_params", RoomParams::class.java
        ) else activity.intent.getParcelableExtra<Parcelable?>("room_params") as? RoomParams
        // An explicit noAudio wins. For example, noAudio=true gives false and noAudio=false gives
        // true. When it is null, audioEnable from the root config is used, or false if there is no
        // config. Video below follows the same rule with noVideo.
        val audio = if (params?.option?.noAudio == null) (c?.audioEnable()
            ?: false) else params.option?.noAudio == false
        val video = if (params?.option?.noVideo == null) (c?.videoEnable()
            ?: false) else params.option?.noVideo == false
        // The toggles are called only for flags that come out true.
        if (audio) activity.toggleMyAudio(false, false)
        if (video) activity.toggleMyVideo(false, false)

        activity.updateMeetingChatBarrageStatus()
    }
}
