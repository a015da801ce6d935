/*
 * Binds incoming image chat messages and opens a full-screen preview when the image is tapped.
 * Each bind sets the date and sender name. For image messages it also loads a circular avatar and
 * the message image from its URL with rounded corners. A tap on the image opens a one-item preview
 * of that remote URL in the current activity, using the Glide-based image engine.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.toolkit.glide.GlideRequests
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

/**
 * @desc    : 会议聊天室 图片消息
 */
class MeetingChatInImageProvider : BaseItemProvider<NERoomChatMessage>() {

    /**
     * Ties this provider to incoming image messages in the multi-type adapter.
     */
    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_IN_IMAGE.type

    override val layoutId: Int = R.layout.item_meeting_chat_in_message_image

    init {
        // Only the image view is registered, so taps elsewhere in the row never reach
        // onChildClick.
        addChildClickViewIds(R.id.iv_chat_message_image)
    }

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        val nrtcInMessageText = item
        helper.setText(
            R.id.tv_message_date,
            nrtcInMessageText.time.toFormatWithMillisecond()
        )
        helper.setText(R.id.tv_user_name, nrtcInMessageText.fromNick)
        if (nrtcInMessageText is MeetingChatImageMessage) {
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            (Glide.with(context) as GlideRequests).load(nrtcInMessageText.avatar)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(ivUserAvatar)
            val ivChatMessageImage = helper.getView<ImageView>(R.id.iv_chat_message_image)
            // getDimension returns pixels already scaled for screen density; toInt truncates, so
            // 18.75 px becomes a radius of 18.
            val corner = context.resources.getDimension(R.dimen.dp_6)
            val radius = corner.toInt()
            (Glide.with(context) as GlideRequests).load(nrtcInMessageText.url)
                .transform(MultiTransformation(RoundedCorners(radius)))
                .into(ivChatMessageImage)
        }
    }

    /**
     * The view id check and the type check must both pass before a preview opens; other message
     * types do nothing.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: NERoomChatMessage, position: Int) {
        val nrtcInMessageText = data
        if (view.id == R.id.iv_chat_message_image) {
            if (nrtcInMessageText is MeetingChatImageMessage) {
                val appCompatActivity: AppCompatActivity =
                    AppManager.instance.currentActivity()
                // The preview shows a single item at index 0, built from the message URL rather
                // than from a local file.
                PictureSelector.create(appCompatActivity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(object :
                        OnExternalPreviewEventListener {
                        override fun onPreviewDelete(position: Int) {

                        }

                        override fun onLongPressDownload(context: Context, media: LocalMedia) = false

                    })
                    .startActivityPreview(0, false,
                        arrayListOf(
                            LocalMedia.generateHttpAsLocalMedia(
                                nrtcInMessageText.url
                            )
                        )
                    )
            }
        }
    }
}
