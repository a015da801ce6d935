/*
 * Shows a meeting's chat in a dialog and sends text, image and file messages through the
 * MeetingKit chat VM for viewModel.mRoomId. Messages come from the activity-scoped
 * MeetingRoomViewModel and are shown newest first in a reversed list. After a message is sent, or
 * before a file is sent, addLocalChatMessage builds a local copy, adds it to the view model and
 * posts it to sendLocalChatMessageLiveData. Host role, a stored preference and room events decide
 * whether the input is enabled. initView must assign fileChoose before the file button can launch
 * it.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.data.MeetingChatFileMessage
import cn.com.brivirio.rtclib.data.MeetingChatImageMessage
import cn.com.brivirio.rtclib.data.MeetingChatTextMessage
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.cache.SharedPref
import cn.com.brivirio.toolkit.utils.FileUtils
import cn.com.brivirio.toolkit.utils.MimeTypeUtils
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingChatBinding
import cn.com.brivirio.twhmeeting.meeting.dialog.BaseMeetingRoomDialogFragment
import cn.com.brivirio.twhmeeting.meeting.permission.PermissionInterceptor
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.widget.decoration.SpacesItemDecoration
import cn.com.brivirio.twhmeeting.view.adapter.MeetingChatAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch

class MeetingChatDialogFragment: BaseMeetingRoomDialogFragment<FragmentMeetingChatBinding>(),TextView.OnEditorActionListener {

    class GetContentWithMultiFilter : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent {
            val fileTypes = input.split(";").toTypedArray()
            val pickImagesMultiIntent = super.createIntent(context, "*/*")
            pickImagesMultiIntent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes)
            return pickImagesMultiIntent
        }
    }

    /**
     * Scoped to the host activity, so this dialog shares message lists and live events with the
     * activity and its other fragments.
     */
    private val viewModel: MeetingRoomViewModel by activityViewModels()

    /**
     * Assigned at the end of initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileChoose: ActivityResultLauncher<String>

    companion object

    /**
     * Stays null when the local member or its uuid is missing; every setList call then does
     * nothing and the list stays empty.
     */
    private var meetingChatAdapter: MeetingChatAdapter? = null

    /**
     * Stored under "meeting_control_chat", with true as the default. It is only read here, in
     * onResume, for members who are not host or co-host.
     */
    private var allowChat by SharedPref("meeting_control_chat", true)

    private val chatMessageList = mutableListOf<NERoomChatMessage>()

    override fun getContentLayoutId(): Int {
       return R.layout.fragment_meeting_chat
    }

    override fun initViewModel() {
        // Each emission replaces the buffer completely. The adapter gets a copy sorted by time,
        // newest first: times 1, 3, 2 become 3, 2, 1. Because the layout is reversed, time 3
        // appears at the bottom.
        viewModel.meetingChatMessageLiveData.observe(this){
            chatMessageList.clear()
            chatMessageList.addAll(it)
            meetingChatAdapter?.setList(chatMessageList.sortedByDescending { it.time }.toMutableList())
        }
    }

    override fun initView() {
        super.initView()
        setMobileDialogStyle("聊天")
        setWhiteBackground()
        val context = requireContext()
        // With reverseLayout, position 0 is drawn at the bottom. The descending sort therefore
        // puts the newest message there, and scrollToPosition(0) brings it into view.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)//reversed即从底部开始
        val decoration = SpacesItemDecoration(childBinding.rvMeetingChatMessage.context, RecyclerView.VERTICAL)
        decoration.setDrawable(R.drawable.common_space_line)
        childBinding.rvMeetingChatMessage.apply {
            this.layoutManager = layoutManager
            this.addItemDecoration(decoration)
        }
        meetingChatAdapter = viewModel.getLocalMember()?.uuid?.let { MeetingChatAdapter(it) }
        // Fills the list right away from the view model's current messages, before the LiveData
        // observer emits.
        meetingChatAdapter?.setList(viewModel.chatMessageList.toMutableList().sortedByDescending { it.time }.toMutableList())
        childBinding.rvMeetingChatMessage.adapter = meetingChatAdapter
        childBinding.viewMeetingChatBottom.etMeetingChatInput.setOnEditorActionListener(this)

        childBinding.viewMeetingChatBottom.ivChatPicture.click {
            // The gallery opens only if camera, image and video read permissions are all granted.
            // It allows a single image.
            XXPermissions(activity).permission(Permission.CAMERA)
                .permission(Permission.READ_MEDIA_IMAGES)
                .permission(Permission.READ_MEDIA_VIDEO).interceptor(PermissionInterceptor()).request(object :
                    OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (!allGranted) return
                        val pictureSelectionModel = PictureSelector.create(requireContext())
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(1)
                        pictureSelectionModel.isEmptyResultReturn(false)
                        pictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine())
                        pictureSelectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.let {
                                    // Only the first selection is used. If the available path or
                                    // its resolved file path is null, nothing is sent and no
                                    // message is shown.
                                    it.first().availablePath?.let { path ->
                                        FileUtils.getPath(requireContext(), Uri.parse(path))?.let { it1 ->
                                            sendMeetingChatImage(
                                                it1
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                    }
                })
        }

        childBinding.viewMeetingChatBottom.ivChatFile.click {
            // If the storage permission is granted, the picker opens for the types in
            // MimeTypeUtils.list plus the docMap values. These are joined with ";" so that
            // GetContentWithMultiFilter can split them back apart.
            XXPermissions(activity).permission(Permission.MANAGE_EXTERNAL_STORAGE).interceptor(PermissionInterceptor())
                .request(object :
                    OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            fileChoose.launch(
                                (MimeTypeUtils.list.plus(MimeTypeUtils.docMap.values.toList())).joinToString(";")
                            )
                        }
                    }
                })
        }

        childBinding.viewMeetingChatBottom.tvSend.click {
            sendMeetingChatMessage()
        }

        viewModel.roleChangedLiveData.observe(viewLifecycleOwner){
            // Reacts only to role changes of the local member. It re-enables chat when that member
            // is host or co-host, and disables it otherwise.
            if (it?.isMySelf() == true){
                val chatEnable = MemberContext.isSelfHostOrCoHost()
                enableChat(chatEnable)
            }
        }

        viewModel.meetingConfigUpdateLiveData.observe(viewLifecycleOwner){
            // The pair's first value is the chat-allowed flag. When chat is turned off, the soft
            // keyboard of the focused view is also hidden.
            enableChat(it.first)
            if (it.first.not()){//收起软键盘
                activity?.currentFocus?.let {
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE).let {inputMethodManager->
                        (inputMethodManager as InputMethodManager).hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
        }

        fileChoose = registerForActivityResult(GetContentWithMultiFilter()) { uri ->
            // Handle the returned Uri
            uri?.let {
                val path = FileUtils.getFileAbsolutePath(requireContext(), it)
                val mimeType = MediaUtils.getMimeTypeFromMediaUrl(path)
                // A type found in MimeTypeUtils.list goes through the image path. Anything else,
                // such as a document, goes through the file path.
                if (mimeType.isBlank().not() && MimeTypeUtils.list.contains(mimeType)){
                    path?.let {
                        sendMeetingChatImage(it)
                    }
                }else{
                    if (path!=null&&path.isNotEmpty()) {
                        val uuid = UUID.randomUUID().toString()
                        // A file message appears locally before the upload starts. An image
                        // message appears only after it has been sent.
                        addLocalChatMessage(NERoomChatMessageType.FILE,uuid,path)
                        sendMeetingChatFile(uuid, path)
                    }else{
                        S.toastError(requireContext(),"文件地址失效")
                    }
                }
            }

        }

    }

    /**
     * Shows an error toast and returns on an empty path. The send runs in lifecycleScope. If it
     * fails, the error is logged and a toast is shown, but the local copy that was added earlier
     * is not removed.
     */
    private fun sendMeetingChatFile(msgUid: String, filePath: String){
        MeetingKit.get().getChatVM(viewModel.mRoomId).apply {
            if (filePath.isEmpty()) {
                S.toastError(requireContext(),"文件不存在，请重新发送！")
                return
            }
            lifecycleScope.launch {
                val result = sendFileMessage(msgUid, filePath)
                if (!result.isSuccess) {
                    S.log("文件发送失败: ${result.message}")
                    S.toastInfo(requireContext(),"文件发送失败")
                }
            }
        }
    }

    /**
     * Creates its own message id and sends the image in lifecycleScope. The local copy is added
     * only when result.isSuccess; otherwise the failure is logged and a toast is shown.
     */
    private fun sendMeetingChatImage(filePath:String){
        MeetingKit.get().getChatVM(viewModel.mRoomId).apply {
            if (filePath.isEmpty()) {
                S.toastError(requireContext(),"图片不存在，请重新发送！")
                return
            }
            val msgUid = UUID.randomUUID().toString()
            lifecycleScope.launch {
                val result = sendImageMessage(msgUid, filePath)
                if (result.isSuccess) {
                    addLocalChatMessage(NERoomChatMessageType.IMAGE,msgUid,filePath)
                } else {
                    S.log("图片发送失败: ${result.message}")
                    S.toastInfo(requireContext(),"图片发送失败!")
                }
            }
        }
    }

    /**
     * Builds the local message from the local member's avatar, name and uuid. If there is no local
     * member, nothing is added; for TEXT the input is still cleared.
     */
    private fun addLocalChatMessage(type: NERoomChatMessageType, msgUid: String, content:String){
        val meetingMember = viewModel.getLocalMember()
        when(type){
            NERoomChatMessageType.TEXT->{
                childBinding.viewMeetingChatBottom.etMeetingChatInput.text?.clear()
                meetingMember?.let {localMember->
                    val textMessage = MeetingChatTextMessage(
                        "${localMember.avatar}",
                        localMember.name,
                        localMember.uuid,
                        type,
                        "",
                        System.currentTimeMillis(),
                        null,
                        content)
                    viewModel.addMeetingChatMessage(textMessage)
                    // LiveData.value must be set on the main thread. The callers run this inside
                    // lifecycleScope coroutines, which use the main dispatcher.
                    viewModel.sendLocalChatMessageLiveData.value = textMessage
                }
            }
            NERoomChatMessageType.IMAGE->{
                meetingMember?.let {localMember->
                    val file = File(content)
                    // A missing file leaves the method here, so the scroll at the end is skipped
                    // too.
                    if (file.exists().not()) return
                    val imageMsg = MeetingChatImageMessage(
                        "${localMember.avatar}",
                        file.name,
                        file.extension,
                        "",
                        file.path,
                        file.length(),
                        file.path,
                        "",
                        0,
                        0,
                        localMember.name,
                        localMember.uuid,
                        type,
                        "",
                        System.currentTimeMillis(),
                        null,
                        )
                    viewModel.addMeetingChatMessage(imageMsg)
                    viewModel.sendLocalChatMessageLiveData.value = imageMsg
                }
            }
            NERoomChatMessageType.FILE->{
                meetingMember?.let {localMember->
                    val file = File(content)
                    // Unlike the image branch, a file message carries msgUid, the same id that is
                    // handed to sendFileMessage.
                    if (file.exists().not()) return
                    val fileMsg = MeetingChatFileMessage(
                        "${localMember.avatar}",
                        file.name,
                        file.extension,
                        "",
                        file.path,
                        file.length(),
                        file.path,
                        "",
                        localMember.name,
                        localMember.uuid,
                        type,
                        msgUid,
                        System.currentTimeMillis(),
                        null,
                        )
                    viewModel.addMeetingChatMessage(fileMsg)
                    viewModel.sendLocalChatMessageLiveData.value = fileMsg
                }
            }
            else->{}
        }
        // Position 0 is the newest message in the reversed layout, so the message just added comes
        // into view.
        childBinding.rvMeetingChatMessage.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Hosts and co-hosts can always chat. Other members follow the stored allowChat value each
        // time the dialog resumes.
        val chatEnable = MemberContext.isSelfHostOrCoHost()
        if (chatEnable)
            enableChat(true)
        else
            enableChat(allowChat)
    }

    /**
     * The disabled hint is shown exactly when the input and the send button are disabled.
     */
    private fun enableChat(enable: Boolean) {
        with(childBinding.viewMeetingChatBottom){
            if (enable) {
                tvChatDisable.visibility = View.GONE
            } else {
                tvChatDisable.visibility = View.VISIBLE
            }
            etMeetingChatInput.isEnabled = enable
            tvSend.isEnabled = enable
        }

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the IME send action is consumed. Returning false for other actions leaves them to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMeetingChatMessage()
            return true
        }
        return false
    }

    private fun sendMeetingChatMessage(){
        MeetingKit.get().getChatVM(viewModel.mRoomId).apply {
            val message = childBinding.viewMeetingChatBottom.etMeetingChatInput.text?.toString()
            // Text that is only whitespace passes this check and is sent.
            if (message.isNullOrEmpty()) return
            val uuid = UUID.randomUUID().toString()
            lifecycleScope.launch {
                // The text is broadcast to the whole room. The local copy is added, and the input
                // cleared, only after a successful result.
                val result = sendBroadcastTextMessage(message)
                if (result.isSuccess) {
                    addLocalChatMessage(NERoomChatMessageType.TEXT,uuid, message)
                } else {
                    S.log("消息发送失败: ${result.message}")
                    S.toastInfo(requireContext(),"消息发送失败！")
                }
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog
        val window = dialog?.window
        val attributes = window?.attributes
        // In landscape the dialog window fills the screen. In portrait it is full width, with the
        // height from getVerticalDialogFragmentHeight. Assigning attributes back to the window
        // applies the change.
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = cn.com.brivirio.twhmeeting.business.R.style.BottomAnimStyle
            }
            window?.attributes = attributes

        }else{
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = this@MeetingChatDialogFragment.getVerticalDialogFragmentHeight()
                windowAnimations = cn.com.brivirio.twhmeeting.business.R.style.BottomAnimStyle
            }
            window?.attributes = attributes
        }
    }
}
