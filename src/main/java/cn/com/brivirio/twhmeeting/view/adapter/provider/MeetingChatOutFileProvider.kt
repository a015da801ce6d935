/*
 * Binds outgoing file chat messages into a list row and handles taps on the file area. convert
 * fills in the date, sender, avatar, file name, size and type icon. It tags the progress views
 * with the message uuid and registers a ChatObserver progress observer for that uuid. The observer
 * later finds those views by tag in two sets that the provider keeps across binds, then updates
 * their visibility and value. onChildClick opens either an image preview or the local file,
 * depending on the message subtype.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.MeetingChatFileMessage
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.rtclib.helper.ChatObserver
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.utils.FileBrowser
import cn.com.brivirio.toolkit.utils.MimeTypeUtils
import cn.com.brivirio.toolkit.utils.toFormatFileSize
import cn.com.brivirio.toolkit.utils.toFormatWithMillisecond
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingChatMessageType
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.helper.load
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import java.io.File

class MeetingChatOutFileProvider : BaseItemProvider<NERoomChatMessage>() {

    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_OUT_FILE.type
    override val layoutId: Int = R.layout.item_meeting_chat_out_message_file

    /**
     * Progress bars and their frame overlays bound so far, shared between convert and the progress
     * callbacks; each one is found again by its tag, which is the message uuid.
     */
    private val progressBarList = hashSetOf<CircleProgressBar>()
    private val flProgressList = hashSetOf<FrameLayout>()

    init {
        // Registering this id is what routes taps on the file area to onChildClick.
        addChildClickViewIds(R.id.view_chat_message_file)
    }

    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        val message = item
        helper.setText(R.id.tv_message_date, message.time.toFormatWithMillisecond())
        helper.setText(R.id.tv_user_name, message.fromNick)
        // Only file messages get the file-specific views filled; any other message in this row
        // gets just the date and nick.
        if (message is MeetingChatFileMessage) {
            // 头像
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            // 进度条
            val circleProgressView = helper.getView<CircleProgressBar>(R.id.circle_progress_view)
            val flProgress = helper.getView<FrameLayout>(R.id.fl_progress)
            // Tagging both views with the uuid lets the progress observer pick out the views bound
            // to this message from the shared sets.
            circleProgressView.tag = message.messageUuid
            flProgress.tag = message.messageUuid
            val path = message.path
            // Progress UI shows only while no file exists at the message path; if the file is
            // already there when the row binds, both views are hidden.
            circleProgressView.visibility =
                if (File(path).exists()) View.GONE else View.VISIBLE
            flProgress.visibility = if (File(path).exists()) View.GONE else View.VISIBLE
            progressBarList.add(circleProgressView)
            flProgressList.add(flProgress)
            // The scale runs from 0 to 100, so the progress values set later are read as whole
            // percentages.
            circleProgressView.max = 100
            Glide.with(context)
                .load(message.avatar)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(ivUserAvatar)
            // 消息文件名
            helper.setText(R.id.tv_file_name, message.displayName)
            // 消息文件大小
            helper.setText(R.id.tv_file_size, message.size.toFormatFileSize())
            // Progress reports for this uuid arrive through ChatObserver; the callback updates
            // whichever tagged views it finds and changes nothing when none match.
            ChatObserver.getInstance().addObserver(
                message.messageUuid,
                object : ChatObserver.ChatAttachmentProgressObserver {
                    override fun onProgress(messageUuid: String?, completionRatio: Double) {
                        TwhMeeting.log("下载文件 onProgress $messageUuid $completionRatio ${message.messageUuid}")
                        val circleProgressBar =
                            progressBarList.firstOrNull { it.tag == messageUuid }
                        val flProgress = flProgressList.firstOrNull { it.tag == messageUuid }
                        // completionRatio is truncated, not rounded: 99.9 becomes 99 and keeps
                        // both views visible with the bar at 99, while 100.0 becomes 100 and hides
                        // them.
                        circleProgressBar?.visibility =
                            if (completionRatio.toInt() < 100) View.VISIBLE else View.GONE
                        flProgress?.visibility =
                            if (completionRatio.toInt() < 100) View.VISIBLE else View.GONE
                        circleProgressBar?.progress = completionRatio.toInt()
                    }
                }
            )
            // 消息自定义图标
            val extension = message.extension
            // Starts from the text-file icon and swaps in the mapped icon only when iconMap has
            // the extension, so unknown extensions still show an icon.
            var iconID = cn.com.brivirio.toolkit.R.drawable.icon_chat_file_txt
            if (MimeTypeUtils.iconMap.containsKey(extension)) {
                iconID = MimeTypeUtils.iconMap[extension]!!
            }
            helper.getView<ImageView>(R.id.iv_file_icon).load(iconID)
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: NERoomChatMessage, position: Int) {
        val message = data
        when (view.id) {
            R.id.view_chat_message_file -> {
                // An image message is previewed from its remote url as a one-item list opened at
                // index 0, with images loaded through the Glide engine.
                if (message is MeetingChatImageMessage) {
                    val currentActivity = AppManager.currentActivity()
                    PictureSelector.create(currentActivity)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object :
                            OnExternalPreviewEventListener {
                            override fun onPreviewDelete(position: Int) {
                            }

                            override fun onLongPressDownload(
                                context: Context,
                                media: LocalMedia
                            ) = false
                        }).startActivityPreview(0, false,
                            ArrayList<LocalMedia>().apply {
                                add(LocalMedia.generateHttpAsLocalMedia(message.url))
                            })
                } else if (message is MeetingChatFileMessage) {
                    // Any other file message is handed to FileBrowser with its local path and
                    // extension.
                    FileBrowser.openMobileFile(context, message.path, message.extension)
                }
            }
            else -> {}
        }
    }
}
