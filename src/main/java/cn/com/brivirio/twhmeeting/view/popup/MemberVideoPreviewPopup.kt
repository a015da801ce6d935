/*
 * Shows one room member's video full screen, with a back button, pinch zoom enabled only while
 * that member is sharing the screen, and two volume icons that follow the member's audio. Callers
 * must set bigMember before the popup is created. onCreate registers the popup with the
 * MemberObserver singleton under the member's uuid, and onDestroy removes that entry, so the audio
 * and volume callbacks drive the icons only between those two points.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import android.widget.ImageView
import cn.com.brivirio.rtclib.helper.MemberObserver
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMemberPreviewBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import com.netease.yunxin.kit.roomkit.api.NERoomMember

/**
 * 成员预览
 *
 * @property bigMember NERoomMember?
 */
class MemberVideoPreviewPopup(context: Context) : FullScreenPopupView(context),
    MemberObserver.MemberAudioObserver {
    lateinit var binding: PopupMemberPreviewBinding
    /**
     * Read once in onCreate, so setting it after the popup is created has no effect on the video,
     * zoom or registration.
     */
    var bigMember: NERoomMember? = null

    override fun getImplLayoutId(): Int = R.layout.popup_member_preview

    override fun onCreate() {
        binding = PopupMemberPreviewBinding.bind(popupImplView)

        // Without a member the popup shows a toast and closes before any view or observer setup,
        // which also leaves onDestroy nothing to remove.
        bigMember ?: run {
            S.toastError(context, "成员不存在")
            super.dismiss()
            return
        }

        binding.containerVideo.refreshVideoView(bigMember!!)

        binding.back.setOnClickListener {
            super.dismiss()
        }

        //如果该画面是共享画面，开启可缩放区域
        binding.zoomLayout.setAllowZoom(bigMember?.isSharingScreen == true)

        // This registration is what routes onAudioChanged and onVolumeChanged here; onDestroy
        // undoes it by the same uuid.
        MemberObserver.getInstance().addObserver(bigMember?.uuid, this)

        // Sets the icons once at start, because onAudioChanged only fires on later changes.
        updateAudioToggle()
    }

    override fun onDestroy() {
        super.onDestroy()
        val memberObserver = MemberObserver.getInstance()
        bigMember?.uuid?.let { memberObserver.observers.remove(it) }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onAudioChanged(uuid: String?) {
        updateAudioToggle()
    }

    /**
     * Both icons are selected only when isAudioOn is true; a null member or a false flag leaves
     * them unselected.
     */
    fun updateAudioToggle() {
        binding.containerVideo.findViewById<ImageView>(R.id.ivCenterVolume).isSelected =
            bigMember?.isAudioOn == true
        binding.containerVideo.findViewById<ImageView>(R.id.ivBottomVolume).isSelected =
            bigMember?.isAudioOn == true
    }

    override fun onActiveChanged(uuid: String?) {

    }

    /**
     * The raw volume is used as the drawable level of both icons, so the drawables decide how each
     * level looks.
     */
    override fun onVolumeChanged(volume: Int, uuid: String?) {
        binding.containerVideo.findViewById<ImageView>(R.id.ivCenterVolume).setImageLevel(volume)
        binding.containerVideo.findViewById<ImageView>(R.id.ivBottomVolume).setImageLevel(volume)
    }
}
