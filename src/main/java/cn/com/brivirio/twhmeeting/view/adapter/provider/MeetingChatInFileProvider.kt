/*
 * Binds incoming file chat messages into list rows, and lets a tap open, preview or download the
 * file. Each bind fills in the date, sender, avatar, file name, size and an icon chosen by
 * extension. For file messages it tags the progress bar and its frame with the message UUID and
 * adds both to shared sets. It then registers a progress observer under that UUID, which later
 * finds its views by matching tags. A tap opens a file already on disk, previews image extensions
 * from their URL, and otherwise asks the room chat controller to download the attachment, whose
 * progress then reaches that observer.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.MeetingChatFileMessage
import cn.com.brivirio.rtclib.helper.ChatObserver
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.glide.GlideRequests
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
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import java.io.File

/**
 * @desc    : 会议聊天室 文件消息
 */
class MeetingChatInFileProvider : BaseItemProvider<NERoomChatMessage>() {

    /**
     * Ties this provider to incoming file messages in the multi-type adapter, so convert and
     * onChildClick only see rows of this view type.
     */
    override val itemViewType: Int = MeetingChatMessageType.MEETING_CHAT_MESSAGE_TYPE_IN_FILE.type

    override val layoutId: Int = R.layout.item_meeting_chat_in_message_file

    init {
        // Registering the file block is what makes the adapter route taps on it to onChildClick.
        addChildClickViewIds(R.id.view_chat_message_file)
    }

    /**
     * 用来存储进度条的条目
     */
    val progressBarList: HashSet<CircleProgressBar> = HashSet()
    /**
     * Parallel to progressBarList and searched the same way by tag; recycled rows reuse the same
     * view instances, so re-adding them leaves the set size unchanged.
     */
    val flProgressList: HashSet<FrameLayout> = HashSet()

    /**
     * Date and sender name are set for every message; the avatar, file details and progress wiring
     * run only when the item really is a MeetingChatFileMessage.
     */
    override fun convert(helper: BaseViewHolder, item: NERoomChatMessage) {
        val nrtcInMessageFile = item
        helper.setText(
            R.id.tv_message_date,
            nrtcInMessageFile.time.toFormatWithMillisecond()
        )
        helper.setText(R.id.tv_user_name, nrtcInMessageFile.fromNick)
        val ivFileIcon = helper.getView<ImageView>(R.id.iv_file_icon)
        if (nrtcInMessageFile is MeetingChatFileMessage) {
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            /**
             * 进度条
             */
            val circleProgressBar = helper.getView<CircleProgressBar>(R.id.circle_progress_view)
            val flProgress = helper.getView<FrameLayout>(R.id.fl_progress)
            circleProgressBar.max = 100
            val messageUuid = nrtcInMessageFile.messageUuid
            // The UUID tag ties this recycled view to the message it currently shows; the observer
            // matches by tag, so a row rebound to another message no longer matches the old UUID.
            circleProgressBar.tag = messageUuid
            flProgress.tag = messageUuid
            val path = nrtcInMessageFile.path
            val file: File? = if (path != null) {
                File(path)
            } else {
                null
            }
            // Progress is hidden only when a path exists and the file is on disk; a null path
            // counts as not downloaded, so the ring and frame stay visible.
            circleProgressBar.visibility = if (file?.exists() == true) View.GONE else View.VISIBLE
            flProgress.visibility = if (file?.exists() == true) View.GONE else View.VISIBLE
            progressBarList.add(circleProgressBar)
            flProgressList.add(flProgress)
            (Glide.with(context) as GlideRequests).load(nrtcInMessageFile.avatar)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        CircleCrop()
                    )
                ).into(ivUserAvatar)
            helper.setText(R.id.tv_file_name, nrtcInMessageFile.displayName)
            helper.setText(
                R.id.tv_file_size,
                nrtcInMessageFile.size.toFormatFileSize()
            )
            val extension = nrtcInMessageFile.extension
            val iconMap: Map<String, Int> = MimeTypeUtils.iconMap
            // An extension with no entry in the icon map falls back to the text-file icon.
            val iconResId = iconMap[extension] ?: cn.com.brivirio.toolkit.R.drawable.icon_chat_file_txt
            ivFileIcon.load(iconResId)
            // Progress events for this UUID arrive here and are applied to whichever views in the
            // two sets currently carry the same tag.
            ChatObserver.getInstance().addObserver(
                messageUuid,
                object : ChatObserver.ChatAttachmentProgressObserver {
                    override fun onProgress(msgId: String?, progress: Double) {
                        // Linear search of the set for the bar tagged with msgId; if no bar
                        // matches, the null safe-calls below make the update a no-op.
                        var currentCircleProgressBar: CircleProgressBar? = null
                        for (circleProgressBar in progressBarList) {
                            //获取进度条关联的tag
                            val tag = circleProgressBar.tag
                            if (tag == msgId) {
                                currentCircleProgressBar = circleProgressBar
                                break
                            }
                        }
                        var currentFrameLayout: FrameLayout? = null
                        for (frameLayout in flProgressList) {
                            //获取进度条关联的tag
                            val tag = frameLayout.tag
                            if (tag == msgId) {
                                currentFrameLayout = frameLayout
                                break
                            }
                        }
                        // Progress is truncated to an int before comparing: 99.9 becomes 99 and
                        // keeps the ring shown, while 100.0 hides both ring and frame.
                        currentCircleProgressBar?.visibility =
                            if (progress.toInt() < 100) View.VISIBLE else View.GONE
                        currentFrameLayout?.visibility =
                            if (progress.toInt() < 100) View.VISIBLE else View.GONE
                        // Max was set to 100 in convert, so progress is read as a percentage; 42.7
                        // shows as 42.
                        currentCircleProgressBar?.progress = progress.toInt()
                    }
                })
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: NERoomChatMessage, position: Int) {
        val nrtcInMessageFile = data
        if (nrtcInMessageFile is MeetingChatFileMessage) {
            val path = nrtcInMessageFile.path
            // A null path counts as not downloaded, the same rule convert uses for the progress
            // ring.
            val isExists = path?.let { File(it).exists() } ?: false
            val extension = nrtcInMessageFile.extension
            if (isExists) {
                //文件已下载直接打开
                FileBrowser.openMobileFile(context, path, extension)
            } else {
                //文件未下载 判断是否图片
                val ex: String = extension ?: ""
                //获取网易云文档包含的图片格式
                val nimImageType: Array<String> = MimeTypeUtils.nimImageType
                //判断网易云文档是否包含图片格式
                val contains = nimImageType.isNotEmpty() && nimImageType.contains(ex)
                // Matching image extensions are previewed straight from the remote URL in a
                // one-item list starting at index 0, without downloading to disk.
                if (contains) {
                    //是图片格式则直接预览
                    val appCompatActivity: AppCompatActivity =
                        AppManager.instance.currentActivity()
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
                                    nrtcInMessageFile.url
                                )
                            )
                        )
                } else {
                    //不是图片则下载
                    RoomContext.getNERoomContext()?.chatController?.downloadAttachment(
                        nrtcInMessageFile.messageUuid,
                        object : NECallback<Unit> {
                            // The result is only logged; download progress and hiding of the ring
                            // come through the observer registered in convert.
                            override fun onResult(code: Int, msg: String?, data: Unit?) {
                                TwhMeeting.log("下载文件 $code $msg")
                            }
                        })
                }
            }
        }
    }
}
