/*
 * Binds outgoing image chat messages into a list row and opens a full-screen preview when the
 * image is tapped. convert sets the date and sender for every message. For image messages only, it
 * also loads the round avatar and the picture itself from the message path. onChildClick builds a
 * one-item preview list from that same path.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.utils.toFormatWithMillisecond
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatMessageType
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

class MeetingChatOutImageProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_OUT_IMAGE.type
    override val layoutId: Int = R.layout.item_meeting_chat_out_message_image

    init {
        // Only taps on the image view reach onChildClick.
        addChildClickViewIds(R.id.iv_chat_message_image)
    }

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        val message = item
        helper.setText(R.id.tv_message_date, message.time.toFormatWithMillisecond())
        helper.setText(R.id.tv_user_name, message.fromNick)
        if (message is MeetingChatImageMessage) {
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            // CenterCrop runs before CircleCrop, so a non-square avatar is first cropped to fill
            // the view and then cut to a circle.
            Glide.with(context)
                .load(message.avatar)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(ivUserAvatar)
            val ivChatMessageImage = helper.getView<ImageView>(R.id.iv_chat_message_image)
            Glide.with(context)
                .load(message.path)
                .transform(MultiTransformation(RoundedCorners(context.resources.getDimension(R.dimen.dp_6).toInt())))
                .into(ivChatMessageImage)
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: NERoomChatMessage, position: Int) {
        val message = data
        when (view.id) {
            R.id.iv_chat_message_image -> {
                if (message is MeetingChatImageMessage) {
                    // The preview is launched from the activity that AppManager reports as current
                    // rather than from the row's context.
                    val currentActivity = AppManager.currentActivity()
                    PictureSelector.create(currentActivity)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object :
                            OnExternalPreviewEventListener {
                            // The delete and long-press callbacks take no action here; long press
                            // just returns false.
                            override fun onPreviewDelete(position: Int) {
                            }

                            override fun onLongPressDownload(
                                context: Context,
                                media: LocalMedia
                            ) = false
                        }).startActivityPreview(0, false,
                            ArrayList<LocalMedia>().apply {
                                // Unlike the file row, this preview is built from the local path,
                                // not from a url.
                                add(LocalMedia.generateLocalMedia(context, message.path))
                            })
                }
            }
            else -> {}
        }
    }
}
