/*
 * Bottom sheet offering virtual backgrounds for the current RTC room. A RecyclerView shows a
 * header item, three image paths under the app's external files directory, and a footer item that
 * opens a single-image gallery picker. Tapping a path item enables the room's virtual background
 * with that image file. The picker's result goes to OpenGalleryResultListener, which keeps this
 * popup so it can use the popup's context.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.PopupMemberVertualSetterBinding
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.helper.load
import cn.com.brivirio.twhmeeting.ui.widget.decoration.SpacesItemDecoration
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.core.BottomPopupView
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import java.io.File

/**
 * 设置虚拟背景
 */
class MemberVirtualBgSetterPopup(context: Context) : BottomPopupView(context) {
    lateinit var binding: PopupMemberVertualSetterBinding
    /**
     * Created lazily with no data; its list, header, footer and click handler are all supplied in
     * onCreate before it is attached.
     */
    private val virtualAdapter: VirtualBgAdapter by lazy {
        VirtualBgAdapter(R.layout.item_virtual_bg, null)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_member_vertual_setter

    override fun onCreate() {
        binding = PopupMemberVertualSetterBinding.bind(popupImplView)

        binding.run {
            val view1 = View.inflate(context, R.layout.layout_header_virtual_none, null)
            view1.findViewById<ImageView>(R.id.ivVirtualDisable).load(R.drawable.ic_virtual_disable)

            val view2 = View.inflate(context, R.layout.layout_header_virtual_none, null)
            view2.findViewById<ImageView>(R.id.ivVirtualDisable).load(R.drawable.ic_virtual_add)
            // The popup's context is cast to Activity for the picker, so the popup must be built
            // with an Activity context or this click throws ClassCastException. The picker is
            // limited to one image and shows no camera entry.
            view2.click(750) {
                //选取本地图片 设置虚拟背景
                PictureSelector.create(context as Activity)
                    .openGallery(SelectMimeType.ofImage())//全部：SelectMimeType.ofAll, 视频：ofVideo, 音频：ofAudio, 图片：ofImage
                    .setMaxSelectNum(1)
                    .isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isEmptyResultReturn(false)//在点击空列表或取消时，返回 true 直接回调 onResult() 方法，不会执行 onCancel()
                    .forResult(OpenGalleryResultListener(this@MemberVirtualBgSetterPopup))
            }

            rvVirtual.addItemDecoration(SpacesItemDecoration(context, 12).apply {
                setParam(0f, 0f, R.color.transparent, 32)
            })

            val roomService = NERoomKit.getInstance().getService(NERoomService::class.java)

            // The three paths are only built here, not checked for existence; the adapter loads
            // each one as an image and the click handler sends the same string to the RTC
            // controller.
            val bgImg1 = File(context.getExternalFilesDir(null), "virtual/thumb_ic_virtual_bg_blur.png").absolutePath
            val bgImg2 = File(context.getExternalFilesDir(null), "temp_vortual.png").absolutePath
            val bgImg3 = File(context.getExternalFilesDir(null), "virtual/thumb_ic_virtual_bg_leisure.png").absolutePath
            virtualAdapter.apply {
                setList(arrayListOf(bgImg1, bgImg2, bgImg3))
                addHeaderView(view1)
                addFooterView(view2)
                // The clicked item's path string is passed straight through as the background
                // image.
                setOnItemClickListener { adapter, view, position ->
                    val bgImg = adapter.getItem(position).toString()
                    S.log("开启虚拟背景  ${Uri.fromFile(File(bgImg))}   $bgImg")
                    // The room is looked up by RoomContext.mRoomId; if there is no room context or
                    // controller for it, the safe calls skip the call and the user sees no error.
                    roomService.getRoomContext(RoomContext.mRoomId)?.rtcController?.enableVirtualBackground(true, NERoomVirtualBackgroundSource(2, 0, bgImg, 2))
                }
            }
            // Attached last, so the list, header, footer and click handler are already in place
            // when the RecyclerView first binds items.
            rvVirtual.adapter = virtualAdapter
        }
    }
}
