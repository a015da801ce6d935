/*
 * Acts as a shared callback whose behaviour depends on classId: for child clicks, 1 and 2 treat
 * the fragment as a meeting history or reservation list and any other value as a message center
 * list, while permission grants always treat it as a FeedbackFragment. A child click looks up the
 * row in the fragment's grouped adapter and opens meeting details or a browser page, first marking
 * an unread message read. A granted storage permission opens the image gallery with a cap that
 * keeps the feedback list at four pictures or fewer, inserts each chosen file ahead of the add
 * item and refreshes the picture title.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.net.Uri
import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.utils.FileUtils
import cn.com.brivirio.twhmeeting.message.data.bean.MessageItem
import cn.com.brivirio.twhmeeting.message.data.enums.MessageActionType
import cn.com.brivirio.twhmeeting.meeting.data.bean.UploadPictureItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.UploadPictureType
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.engine.SelectorEngine
import cn.com.brivirio.twhmeeting.view.activity.BrowserActivity
import cn.com.brivirio.twhmeeting.view.activity.MeetingInfoActivity
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.hjq.permissions.OnPermissionCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Each branch casts the fragment to a concrete type, so classId has to match the fragment passed
 * in or the cast throws at runtime; FeedbackFragment passes 0.
 */
class FeedbackFragmentCallback(
    private val fragment: AppBaseFragment<*>,
    private val classId: Int
) : OnPermissionCallback, GroupedRecyclerViewAdapter.OnChildClickListener {
    override fun onChildClick(groupPosition: Int, childPosition: Int) {
        if (classId == 1) {
            val meetingHistoryListFragment = fragment as MeetingHistoryListFragment
            val meetingId =
                (meetingHistoryListFragment.meetingGroupAdapter.meetingGroupList[groupPosition]
                    .meetingRows[childPosition] as MeetingItem).meetingId
            // A row without a meetingId is ignored, and the click does nothing.
            if (meetingId != null) {
                MeetingInfoActivity.start(
                    meetingHistoryListFragment.requireContext(),
                    meetingId
                )
            }
        } else if (classId == 2) {
            val meetingReserveListFragment = fragment as MeetingReserveListFragment
            val meetingId =
                (meetingReserveListFragment.meetingGroupAdapter.meetingGroupList[groupPosition]
                    .meetingRows[childPosition] as MeetingItem).meetingId
            if (meetingId != null) {
                MeetingInfoActivity.start(
                    meetingReserveListFragment.requireContext(),
                    meetingId
                )
            }
        } else {
            val messageCenterListFragment = fragment as MessageCenterListFragment
            val meetingItem =
                messageCenterListFragment.messageGroupAdapter.messageGroupList[groupPosition]
                    .messageRows[childPosition] as MessageItem
            // 按消息类型的序号处理点击
            when (meetingItem.type.ordinal) {
                0 -> {
                    // The message is marked read with loading shown, but the meeting page opens
                    // right away without waiting for that request.
                    if (!meetingItem.isRead) {
                        messageCenterListFragment.showLoading()
                        messageCenterListFragment.messageCenterModel.updateMessageStatus(
                            messageCenterListFragment.messageQueryType,
                            MessageActionType.MESSAGE_ACTION_TYPE_READ,
                            meetingItem.id
                        )
                    }
                    MeetingInfoActivity.start(
                        messageCenterListFragment.requireContext(),
                        meetingItem.meetingId
                    )
                }

                1 -> {
                    if (!meetingItem.isRead) {
                        messageCenterListFragment.showLoading()
                        messageCenterListFragment.messageCenterModel.updateMessageStatus(
                            messageCenterListFragment.messageQueryType,
                            MessageActionType.MESSAGE_ACTION_TYPE_READ,
                            meetingItem.id
                        )
                    }
                    BrowserActivity.start(
                        messageCenterListFragment.requireContext(),
                        meetingItem.url
                    )
                }
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            val feedbackFragment = fragment as FeedbackFragment
            // Subtracts the trailing add item: with three items, meaning two pictures, up to 4 - 2
            // = 2 more can be picked.
            val uploadPictureCount = feedbackFragment.uploadPictureListAdapter.data.size - 1
            PictureSelector.create(feedbackFragment.requireContext())
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(4 - uploadPictureCount)
                .isEmptyResultReturn(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(SelectorEngine.CompressEngine)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.forEach {
                            // Entries with no available path, or with a path FileUtils cannot
                            // resolve, are skipped without notice.
                            it?.availablePath?.let { uploadFilePath ->
                                FileUtils.getPath(
                                    feedbackFragment.requireContext(),
                                    Uri.parse(uploadFilePath)
                                )?.let {
                                    // Inserting at index 0 keeps the add item last, which the
                                    // size-minus-one counts and the preview positions rely on.
                                    feedbackFragment.uploadPictureListAdapter.addData(
                                        0, UploadPictureItem(
                                            UploadPictureType.UPLOAD_PICTURE_TYPE, it
                                        )
                                    )
                                }
                            }
                        }
                        // 更新上传图片提示文本
                        feedbackFragment.updateUploadPictureText(feedbackFragment.uploadPictureListAdapter.data.size - 1)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * A denial leaves the picture list unchanged and shows nothing.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
    }
}
