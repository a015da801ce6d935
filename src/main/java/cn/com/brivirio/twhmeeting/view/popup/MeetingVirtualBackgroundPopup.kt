/*
 * Runs a full-screen popup where the local user picks a virtual background for their camera video.
 * onCreate binds the layout and shows a preview of the local main stream. It then fills a list
 * from the cached pictures, or from the bundled default assets when that cache is empty. A header
 * entry turns the effect off and a footer entry adds a gallery image. Clicks apply the effect
 * through RtcContext or the room's rtcController and move the isSelected flag, which lives on the
 * VirtualPicture objects held by the adapter, and the back button saves that list.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.VirtualPicture
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.rtclib.helper.VideoViewHelper
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.FileUtils
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMemberBeautyPreviewBinding
import cn.com.brivirio.twhmeeting.meeting.data.enums.VirtualDefaultAssets
import cn.com.brivirio.twhmeeting.ui.dialog.common.MobileDialogKit
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.helper.load
import cn.com.brivirio.twhmeeting.ui.widget.decoration.SpacesItemDecoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.FullScreenPopupView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.tencent.mmkv.MMKV

class MeetingVirtualBackgroundPopup(context: Context) : FullScreenPopupView(context) {

    /**
     * Assigned at the start of onCreate from popupImplView, so it must not be read before onCreate
     * runs.
     */
    lateinit var binding: PopupMemberBeautyPreviewBinding

    /**
     * Holds the background list; the selection state is the isSelected field on each item rather
     * than a separate index.
     */
    private val virtualAdapter by lazy {
        object : BaseQuickAdapter<VirtualPicture, BaseViewHolder>(R.layout.item_virtual_bg) {
            override fun convert(holder: BaseViewHolder, item: VirtualPicture) {
                holder.getView<ImageView>(R.id.ivVirtual)
                    .load(item.path)
                // An item with isLocal true hides its delete icon and shows its name; otherwise
                // the delete icon is shown and the name is made invisible but keeps its space.
                holder.setGone(R.id.ivDeleteVirtualPicture, item.isLocal)
                holder.setVisible(R.id.tvPicName, item.isLocal)
                holder.setText(R.id.tvPicName, item.name)
                holder.getView<RelativeLayout>(R.id.root).isSelected = item.isSelected
            }
        }.apply {
            // Registers only the delete icon, so the child click listener in onCreate fires solely
            // for deletion.
            addChildClickViewIds(R.id.ivDeleteVirtualPicture)
        }
    }

    private val videoViewHelper by lazy {
        VideoViewHelper()
    }

    fun setMeetingId(roomUuid: String?) {

    }

    /**
     * Builds one picture per VirtualDefaultAssets entry in declaration order, with a path made by
     * appending the thumbnail to the app's external files directory. Name and type are found again
     * by matching the thumbnail, so entries sharing a thumbnail take the first match; an unmatched
     * lookup falls back to "未命名" and -1.
     */
    private fun getLocalBackground() = VirtualDefaultAssets.values()
        .map { it.thumbnail }
        .map { VirtualPicture(
            "${context.getExternalFilesDir(null)?.absolutePath}${it}",
            name = VirtualDefaultAssets.values().find { any -> any.thumbnail == it }?.picName ?: "未命名",
            backgroundType = VirtualDefaultAssets.values().find { any -> any.thumbnail == it }?.backgroundType ?: -1
        ) }

    /**
     * Returns the room context for the current RoomContext.mRoomId, or null when the room service
     * has none.
     */
    fun getRoomContext(): NERoomContext? {
        return NERoomKit.getInstance().getService(NERoomService::class.java)
            .getRoomContext(RoomContext.mRoomId)
    }

    /**
     * Serialises the whole adapter list, isSelected flags included, to JSON under a fixed MMKV
     * key. In the code shown it is called only from the back button, so deletions and additions
     * made before any other kind of dismissal are not stored.
     */
    private fun cacheVirtualBg() {
        val list = virtualAdapter.data
        val json = GsonUtils.toJson(list)
        TwhMeeting.log("缓存虚拟背景 $json")
        MMKV.defaultMMKV().encode("key_meeting_virtual_all_pic", json)
    }

    /**
     * Applies the first item flagged as selected: index 0 uses mode 3 without a path, any later
     * index uses the item's path. With no selected item nothing is changed.
     */
    private fun setUpVirtualBg(list: List<VirtualPicture>) {
        val checkedIndex = list.indexOfFirst { it.isSelected }
        if (checkedIndex > -1) {
            val path = list[checkedIndex].path
            if (checkedIndex == 0) {
                RtcContext.enableVirtualBackground(3, null)
            } else setupVirtualBackground(path)
        }
    }

    /**
     * A null or empty path shows an error toast and leaves the current background untouched.
     */
    private fun setupVirtualBackground(path: String?) {
        if (path.isNullOrEmpty()) {
            S.toastError(context, "背景图片不存在")
            return
        }
        RtcContext.enableVirtualBackground(2, path)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_member_beauty_preview

    override fun onCreate() {
        // Must run first, since every step below reads views from binding.
        binding = PopupMemberBeautyPreviewBinding.bind(popupImplView)
        binding.back.click {
            cacheVirtualBg()
            dismiss()
        }

        // 本地成员开启视频时显示预览
        val localRoomMember = RoomContext.localMember
        // The preview is shown only when a local member exists and has video on; otherwise a
        // one-button dialog asks the user to turn on the camera.
        if (localRoomMember != null && localRoomMember.isVideoOn) {
            videoViewHelper.showMainStreamVideo(
                RoomContext.localMember?.uuid,
                binding.videoView,
                NEVideoStreamType.HIGH
            )
        } else {
            MobileDialogKit.showSingleButtonDialog(
                context,
                content = "请打开摄像头\n以保证该功能正常使用", btnName = "知道了"
            )
        }

        // VirtualNone Header
        val headerVirtualNone = View.inflate(context, R.layout.layout_header_virtual_none, null)
        // Header and footer inflate the same layout and differ only in the drawable loaded and the
        // click handler attached below.
        headerVirtualNone.findViewById<ImageView>(R.id.ivVirtualDisable).load(R.drawable.ic_virtual_disable)

        // VirtualAdd Footer
        val footerVirtualAdd = View.inflate(context, R.layout.layout_header_virtual_none, null)
        footerVirtualAdd.findViewById<ImageView>(R.id.ivVirtualDisable).load(R.drawable.ic_virtual_add)

        // Turning the effect off goes through the room's rtcController, not RtcContext, then
        // clears every item's flag so no entry stays highlighted beside the header.
        headerVirtualNone.click(750L) {
            headerVirtualNone.findViewById<FrameLayout>(R.id.flDisableVirtual).isSelected = true
            getRoomContext()?.rtcController?.enableVirtualBackground(false, null)
            virtualAdapter.data.forEachIndexed { _, virtualPicture -> virtualPicture.isSelected = false }
            virtualAdapter.notifyDataSetChanged()
        }

        footerVirtualAdd.click(750L) {
            // Opens the gallery for one image, without the camera entry. The chosen item's
            // availablePath is parsed as a Uri and resolved to a file path.
            PictureSelector.create(context as Activity)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .isEmptyResultReturn(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        result?.first()?.availablePath?.let { mediaFile ->
                            val path = FileUtils.getPath(context, Uri.parse(mediaFile))
                            path?.let {
                                // The new picture uses type 2, the same value passed for picture
                                // backgrounds, and is appended unselected; nothing is applied
                                // until it is clicked.
                                val virtualItem = VirtualPicture(path, backgroundType = 2)
                                virtualAdapter.addData(virtualItem)
                            }
                        }
                    }

                    override fun onCancel() {}

                })
        }

        // 设置列表间距
        binding.rvVirtual.addItemDecoration(SpacesItemDecoration(context, 12).apply {
            setParam(0F, 0F, R.color.transparent, 32)
        })
        val cachedPics = UserMeetingConfigCache.getVirtualBackgroundPics()
        // Falls back to the default assets only when the cache returns an empty list.
        val list = cachedPics.let {
            it.ifEmpty {
                getLocalBackground()
            }
        }
        virtualAdapter.setList(list)
        virtualAdapter.addHeaderView(headerVirtualNone)
        virtualAdapter.addFooterView(footerVirtualAdd)
        // If the deleted picture was the active one, the header is marked and the effect disabled
        // before removal, so no background stays in use without a list entry.
        virtualAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as? VirtualPicture
            if (item?.isSelected == true) {
                headerVirtualNone.findViewById<FrameLayout>(R.id.flDisableVirtual).isSelected = true
                getRoomContext()?.rtcController?.enableVirtualBackground(false, null)
            }
            adapter.removeAt(position)
        }
        // The position is used as an index into adapter.data, so 0 is the first picture, not the
        // header. Picking position 0 applies mode 3 without a path, like setUpVirtualBg.
        virtualAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? VirtualPicture
            val path = item?.path

            if (position == 0) {
                RtcContext.enableVirtualBackground(3, null)
            } else setupVirtualBackground(path)

            // The header is unmarked and the flags move to the clicked index even when
            // setupVirtualBackground rejected an empty path.
            virtualAdapter.headerLayout?.findViewById<FrameLayout>(R.id.flDisableVirtual)?.isSelected = false
            virtualAdapter.data.forEachIndexed { index, virtualPicture ->
                virtualPicture.isSelected = index == position
            }
            virtualAdapter.notifyDataSetChanged()
        }
        binding.rvVirtual.adapter = virtualAdapter
        // Restores the selection from cachedPics, not from list, so when defaults were loaded
        // because the cache was empty nothing is applied here.
        setUpVirtualBg(cachedPics)
    }


}
