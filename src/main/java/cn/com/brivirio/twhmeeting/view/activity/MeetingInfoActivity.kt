/*
 * Shows one meeting's details in two fragments that share a single container: a read-only info
 * page and an edit page, swapped by hiding and showing them. The meeting ID comes from the intent
 * extra. It is handed to both fragments as an argument and to MeetingViewModel for the query.
 * initView attaches both fragments hidden and wires up the toolbar, menu and share actions.
 * initViewModel reacts to query, save, cancel and error results. Each arrival of meeting data
 * calls switchFragment, which works out the share and edit icon visibility from the loaded
 * meeting, then shows the chosen page.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingInfoBinding
import cn.com.brivirio.twhmeeting.model.MeetingViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.view.fragment.AppBaseFragment
import cn.com.brivirio.twhmeeting.view.fragment.EditMeetingInfoFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingInfoFragment
import cn.com.brivirio.twhmeeting.view.popup.MeetingEditBottomPopupView
import cn.com.brivirio.twhmeeting.view.popup.ShareBottomPopupView
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup

class MeetingInfoActivity :
    AppBaseActivity<ActivityMeetingInfoBinding>(R.layout.activity_meeting_info) {
    /**
     * The page now visible, set only by switchFragment; it stays null until meeting data first
     * arrives, so onBackPressed before then falls through to the default behaviour.
     */
    private var showFragment: AppBaseFragment<*>? = null
    /**
     * Assigned in initView; switchFragment reads both fragments, so it must not run before
     * initView has assigned them.
     */
    private lateinit var meetingInfoFragment: MeetingInfoFragment
    private lateinit var editMeetingInfoFragment: EditMeetingInfoFragment
    private val meetingViewModel: MeetingViewModel by viewModels()

    companion object {
        /**
         * 开始显示详情页
         *
         * @param context 上下文
         * @param meetingId 会议ID
         */
        fun start(context: Context, meetingId: String) {
            Intent(context, MeetingInfoActivity::class.java).apply {
                // A non-Activity context has no task of its own to start into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK there.
                if (context !is Activity) {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // This key is read back in initView and queryMeetingInfo, so all three places must
                // use the same string.
                putExtra("params_meeting_info_id", meetingId)
            }.run { context.startActivity(this, null) }
        }
    }

    override fun initView() {
        // After the activity is recreated, the fragment manager still holds the earlier fragments
        // under their tags; looking them up first avoids adding duplicates to the container.
        supportFragmentManager.beginTransaction().also {
            // 尝试获取原有信息展示页面
            var meetingInfoFragment =
                supportFragmentManager.findFragmentByTag("tag_fragment_meeting_info") as MeetingInfoFragment?
            // 如果原有为空，重新创建页面对象
            if (null == meetingInfoFragment) {
                meetingInfoFragment = MeetingInfoFragment().apply {
                    // 将会议ID添加到bundle中
                    val bundle = Bundle()
                    // If the extra is missing, a null ID is stored in the arguments.
                    bundle.putString(
                        "params_meeting_info_id",
                        intent.extras?.getString("params_meeting_info_id")
                    )
                    arguments = bundle
                }
            }
            // 未添加则添加并隐藏，后面会统一做显示隐藏操作
            this@MeetingInfoActivity.meetingInfoFragment = meetingInfoFragment
            // Adding a fragment that is already added throws, so a restored fragment is only
            // reused, not added again.
            if (!this@MeetingInfoActivity.meetingInfoFragment.isAdded) {
                it.add(
                    R.id.fragment_container_view,
                    this@MeetingInfoActivity.meetingInfoFragment,
                    "tag_fragment_meeting_info"
                )
                // Kept hidden so neither page is visible until meeting data arrives and
                // switchFragment picks one.
                it.hide(this@MeetingInfoActivity.meetingInfoFragment)
            }

            // 尝试获取原有编辑页面
            var editMeetingInfoFragment =
                supportFragmentManager.findFragmentByTag("tag_fragment_edit_meeting_info") as EditMeetingInfoFragment?
            // 如果原有为空，重新创建页面对象
            if (null == editMeetingInfoFragment) {
                editMeetingInfoFragment = EditMeetingInfoFragment().apply {
                    // 将会议ID添加到bundle中
                    val bundle = Bundle()
                    bundle.putString(
                        "params_meeting_info_id",
                        intent.extras?.getString("params_meeting_info_id")
                    )
                    arguments = bundle
                }
            }
            // 未添加则添加并隐藏，后面会统一做显示隐藏操作
            this@MeetingInfoActivity.editMeetingInfoFragment = editMeetingInfoFragment
            if (!this@MeetingInfoActivity.editMeetingInfoFragment.isAdded) {
                it.add(
                    R.id.fragment_container_view,
                    this@MeetingInfoActivity.editMeetingInfoFragment,
                    "tag_fragment_edit_meeting_info"
                )
                it.hide(this@MeetingInfoActivity.editMeetingInfoFragment)
            }
        }.commit()

        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                // Goes through the overridden onBackPressed, so the left button on the edit page
                // returns to the info page instead of closing.
                onBackPressed()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}

        })

        binding.ivActionMore.click {
            // A fresh builder supplies the popup config, with view mode switched on before it is
            // assigned to the popup below.
            val popupInfo = XPopup.Builder(this).popupInfo
            popupInfo.isViewMode = true
            MeetingEditBottomPopupView(this).apply {
                // Opening the edit page also hides both toolbar icons, through the edit branch in
                // switchFragment.
                onEditMeetingStatus = {
                    switchFragment("tag_fragment_edit_meeting_info")
                }
                onActionCancelMeeting = {
                    val builder = XPopup.Builder(this@MeetingInfoActivity)
                    ConfirmCenterPopupView(this@MeetingInfoActivity).apply {
                        this.contentText = "是否确认取消当前会议？"
                        // Cancels whichever meeting is loaded now; the ID and type are both null
                        // if no data has arrived. The outcome comes back through
                        // cancelMeetingItemLiveData.
                        this.onClickConfirm = {
                            showLoading()
                            meetingViewModel.cancelMeeting(
                                meetingViewModel.meetingItemLiveData.value?.meetingId,
                                meetingViewModel.meetingItemLiveData.value?.type
                            )
                        }
                        this.popupInfo = builder.popupInfo
                        show()
                    }
                }
                this.popupInfo = popupInfo
            }.show()
        }

        binding.ivShare.click {
            val popupInfo = XPopup.Builder(this).popupInfo
            popupInfo.isViewMode = true
            ShareBottomPopupView(this).apply {
                // The meeting number is set only when the loaded item has one; otherwise the popup
                // keeps its own default.
                meetingViewModel.meetingItemLiveData.value?.meetingNum?.run {
                    meetingNum = this
                }
                this.popupInfo = popupInfo
            }.show()
        }
    }

    override fun initViewModel() {
        // Every emission hides the loader, even a null one, which is then ignored. Non-null data
        // always returns the screen to the info page, including the reload after a save.
        meetingViewModel.meetingItemLiveData.observe(this) { data ->
            hideLoading()
            if (null == data) {
                return@observe
            }
            // switchFragment works this out again from the same item, so both places have to
            // agree.
            binding.ivActionMore.visibility = if (data.isEditable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            switchFragment("tag_fragment_meeting_info")
        }
        meetingViewModel.saveMeetingItemLiveData.observe(this) { result ->
            hideLoading()
            // The pair holds a success flag and a message. On success the meeting is queried
            // again, so the fresh data comes back through meetingItemLiveData.
            if (result.first) {
                S.toastSuccess(this, result.second)
                binding.ivShare.visibility = View.VISIBLE
                queryMeetingInfo()
            } else {
                S.toastError(this, result.second)
            }
        }
        meetingViewModel.cancelMeetingItemLiveData.observe(this) { result ->
            hideLoading()
            // A successful cancel closes the screen; a failure only shows the error and stays on
            // the current page.
            if (result.first) {
                S.toastSuccess(this, result.second)
                finish()
                return@observe
            }
            hideLoading()
            S.toastError(this, result.second)
        }
        // Any error closes the screen; the description is shown only when it is non-null and not
        // blank.
        meetingViewModel.errorLiveData.observe(this) { error ->
            hideLoading()
            val desc = error.desc
            if (desc != null && desc.isNotBlank()) {
                S.toastError(this, desc)
            }
            finish()
        }
        // Starts the first load; its result reaches the meetingItemLiveData observer registered
        // above.
        queryMeetingInfo()
    }

    override fun onBackPressed() {
        when (showFragment) {
            is EditMeetingInfoFragment -> {
                switchFragment("tag_fragment_meeting_info")
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun queryMeetingInfo() {
        // A missing extra becomes an empty string, which is still passed to the query.
        val meetingId = intent.extras?.getString("params_meeting_info_id").orEmpty()
        showLoading("")
        meetingViewModel.queryMeetingInfo(meetingId)
    }

    private fun switchFragment(fragmentTag: String) {
        val meetingInfo = meetingViewModel.meetingItemLiveData.value
        // Sharing is offered only for the attend, ready and leave states; with no meeting loaded,
        // the null state falls to false.
        val isSupportShareMeeting = when (meetingInfo?.state) {
            MeetingStatus.STATUS_ATTEND, MeetingStatus.STATUS_READY, MeetingStatus.STATUS_LEAVE -> true
            else -> false
        }
        binding.ivShare.visibility = if (isSupportShareMeeting) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //判断下是否可以编辑会议
        val isSupportEditMeeting = meetingInfo?.isEditable == true
        binding.ivActionMore.visibility = if (isSupportEditMeeting) {
            View.VISIBLE
        } else {
            View.GONE
        }
        S.log("dev-> isSupportShareMeeting: $isSupportShareMeeting / isSupportEditMeeting: $isSupportEditMeeting")

        // The tag can override the visibility just computed. For example, the edit tag hides both
        // icons even for an editable, shareable meeting; an unknown tag forces both visible and
        // shows the info page.
        showFragment = when (fragmentTag) {
            "tag_fragment_meeting_info" -> {
                binding.toolBar.title = getString(R.string.meeting_info_text_title)
                meetingInfoFragment
            }
            "tag_fragment_edit_meeting_info" -> {
                binding.ivActionMore.visibility = View.GONE
                binding.ivShare.visibility = View.GONE
                binding.toolBar.title = getString(R.string.meeting_info_edit_text_title)
                editMeetingInfoFragment
            }
            else -> {
                binding.ivActionMore.visibility = View.VISIBLE
                binding.ivShare.visibility = View.VISIBLE
                binding.toolBar.title = getString(R.string.meeting_info_text_title)
                meetingInfoFragment
            }
        }

        // 统一进行显示隐藏处理
        supportFragmentManager.beginTransaction().also {
            // In one transaction, every fragment other than the chosen one is hidden, then the
            // chosen one is shown; the empty branches mean "leave it as it is".
            if (showFragment is MeetingInfoFragment) {
            } else {
                it.hide(meetingInfoFragment)
            }

            if (showFragment is EditMeetingInfoFragment) {
            } else {
                it.hide(editMeetingInfoFragment)
            }
            // When always assigns a fragment, so showFragment is non-null here.
            showFragment?.run {
                it.show(this)
            }
        }.commit()
    }
}
