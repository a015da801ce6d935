/*
 * Offers two ways to share meeting invitations. checkShareInfoByClipboard reads the clipboard and
 * uses a regex to pull out a meeting link and its number. It then asks, through a popup that
 * cannot be dismissed, whether to join. A flag set by the popup callbacks stops a second popup
 * from opening while one is showing, and both buttons blank the clipboard afterwards. requestShare
 * posts the meeting number, the saved user credentials and the share type to the share-link
 * endpoint, then either copies the returned description or builds a WeChat webpage message on an
 * IO coroutine.
 */
package cn.com.brivirio.twhmeeting.manager

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleCoroutineScope
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.utils.BitmapUtils
import cn.com.brivirio.toolkit.utils.FileUtils
import cn.com.brivirio.toolkit.utils.TextExUtils
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.twhmeeting.App
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.bean.ShareLinkModel
import cn.com.brivirio.twhmeeting.base.data.enums.ShareType
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.view.activity.JoinMeetingActivity
import cn.com.brivirio.twhmeeting.view.activity.meeting.TwhMeetingActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Singleton, so the popup flag and the coroutine scope below are shared by every caller in the
 * process.
 */
object ShareManager {
    /**
     * True from the popup's onShow until its onDismiss, and checked before a new popup is built,
     * so repeated clipboard checks do not stack dialogs.
     */
    private var isShowConfirmPopupView: Boolean = false

    /**
     * The later dispatcher in a context sum replaces the earlier one, so
     * Dispatchers.Main.immediate wins over Dispatchers.Default and work launched here starts on
     * the main thread; SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.Main.immediate)


    /**
     * 检测剪切板共享链接
     */
    fun checkShareInfoByClipboard(activity: Activity) {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Without a primary clip nothing is parsed, and only the first item of the clip is ever
        // read.
        if (manager.hasPrimaryClip()) {
            val clipText = manager.primaryClip?.let { clipData ->
                if (clipData.itemCount > 0) {
                    clipData.getItemAt(0)?.text.toString()
                } else {
                    null
                }
            }
            if (!clipText.isNullOrBlank()) {
                S.log("xyz-> 剪切板内容：$clipText")
                // Multiline mode makes $ match at each line end, so the link must close its line;
                // group 1 is the whole link and group 2 its trailing digits. Example: a clip whose
                // last line is the meeting link ending in /p/12345 sets url to that link and
                // meetingNumber to "12345".
                val pattern = "(?m)(https://meeting\\.example/p/(\\d+)$)"
                var url: String? = null
                var meetingNumber: String? = null
                // Each match overwrites both values, so when several links are present the last
                // one wins; with no match both stay null and no popup is shown.
                pattern.toRegex().findAll(clipText).forEach { result ->
                    result.groupValues.forEachIndexed { index, groupValue ->
                        if (index == 1) {
                            url = groupValue
                        }
                        if (index == 2) {
                            meetingNumber = groupValue
                        }
                    }
                }
                S.log("xyz-> 剪切板的url：$url")
                S.log("xyz-> 剪切板的会议号：$meetingNumber")
                // The popup is offered only when both parts were captured and no confirm popup is
                // already on screen.
                if (!url.isNullOrBlank() && !meetingNumber.isNullOrBlank() && !isShowConfirmPopupView) {
                    val confirmPopupView = ConfirmCenterPopupView(activity)
                    confirmPopupView.contentText = "发现新的会议，是否去加入？"
                    confirmPopupView.onClickConfirm = {
                        val meetingInfo = TwhMeeting.instance.getCurrentMeetingInfo()
                        if (meetingInfo?.meetingNum != meetingNumber) {
                            // Leaving the current room runs in the shared scope and is not
                            // awaited, while JoinMeetingActivity starts straight after.
                            scope.launch {
                                RoomContext.roomService.leaveRoom()
                            }
                            JoinMeetingActivity.start(activity, meetingNumber.toString())
                        } else {
                            S.toastWarning(activity, "当前已在该会议中，无需重复加入")
                            // When the number matches the meeting already joined, control goes
                            // back to the running meeting activity instead of rejoining.
                            TwhMeeting.instance.returnToMeeting("cn.com.brivirio.twhmeeting", TwhMeetingActivity::class.java)
                        }

                        manager.setPrimaryClip(ClipData.newPlainText("", ""))
                    }
                    // Cancel blanks the clipboard just as confirm does, so the same link does not
                    // prompt again on the next check.
                    confirmPopupView.onClickCancel = {
                        manager.setPrimaryClip(ClipData.newPlainText("", ""))
                    }
                    // Touch-outside and back dismissal are off, so the popup closes only through
                    // its buttons, each of which clears the clipboard; the view is destroyed on
                    // dismiss.
                    val builder = XPopup.Builder(activity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                    // Only onShow and onDismiss do work here, setting and clearing the flag that
                    // guards against duplicate popups.
                    builder.setPopupCallback(object : XPopupCallback {
                        override fun onShow() {
                            isShowConfirmPopupView = true
                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                            isShowConfirmPopupView = false
                        }

                        override fun beforeShow() {}

                        override fun onCreated() {}

                        override fun beforeDismiss() {}

                        override fun onBackPressed(): Boolean {
                            return false
                        }

                        override fun onKeyBoardStateChanged(height: Int) {}

                        override fun onDrag(offsetX: Int, offsetY: Int, upOrLeft: Boolean) {}

                        override fun onClickOutside() {}
                    })
                    // Hands the builder's options and callback to this popup, which is why it
                    // comes before show().
                    builder.asCustom(confirmPopupView)
                    confirmPopupView.show()
                }
            }

        } else {
            S.innerLog("xyz-> 剪切板没有内容！")
        }
    }

    /**
     * 请求分享
     */
    fun requestShare(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        meetingNumber: String,
        shareType: ShareType
    ) {
        // The profile saved under "key_user_info" supplies uid and token; if none is stored, both
        // are sent as null.
        val userProfile = MMKV.defaultMMKV()
            .decodeParcelable(UserProfile::class.java, "key_user_info")
        val params = mapOf<String, Any?>(
            "meetingNum" to meetingNumber,
            "uid" to userProfile?.uid,
            "token" to userProfile?.token,
            "shareType" to shareType.type
        )

        // The ok branch switches on the shareType returned in the response, not the one passed in,
        // so the server decides whether the invitation is copied or sent to WeChat; any other
        // value does nothing.
        Api.post<ShareLinkModel>("/shareLink", params) {
            ok = { shareLinkModel ->
                S.log("${shareLinkModel?.data}")
                when (shareLinkModel?.data?.shareType) {
                    // Text sharing copies the returned description to the clipboard; the info
                    // toast shows even when the description is null.
                    ShareType.SHARE_TEXT_TYPE.type -> {
                        shareLinkModel.data?.description?.let {
                            TextExUtils.copy(context, it, "会议分享")
                        }
                        S.toastInfo(context, "已复制会议邀请")
                    }

                    ShareType.SHARE_WECHAT_TYPE.type -> {
                        // The warning only informs and the method does not return here, so the
                        // message is still built and handed to sendReq; a null wxApi skips the
                        // warning because null is not equal to false.
                        if (App.wxApi?.isWXAppInstalled == false) {
                            S.toastWarning(context, "您还没有安装微信")
                        }
                        // Downloading the thumbnail blocks, so message building runs on
                        // Dispatchers.IO in the caller's lifecycle scope, which cancels it when
                        // that lifecycle ends.
                        lifecycleScope.launch(Dispatchers.IO) {
                                val webpageObject =
                                    WXWebpageObject().apply {
                                        webpageUrl = shareLinkModel.data?.webpageUrl
                                    }
                                val msg = WXMediaMessage(webpageObject).apply {
                                    title = shareLinkModel.data?.title
                                    description = shareLinkModel.data?.description
                                    // Size check example: a 40,000-byte download exceeds 32,768,
                                    // so it is swapped for the default app icon re-encoded by
                                    // bmpToByteArray with the same 32 * 1024 figure; a 20,000-byte
                                    // download is used as is, and a failed download leaves
                                    // thumbData null.
                                    thumbData =
                                        BitmapUtils.downloadImage(shareLinkModel.data?.thumbUrl)
                                            .let { bytes ->
                                                S.log("xyz-> 头像大小： ${FileUtils.formatFileSize(bytes?.size?.toLong())}")
                                                // 缩略图超过 32KB 时改用压缩后的默认图标
                                                if (bytes != null && bytes.size > 32 * 1024) {
                                                    val defaultAppIcon = BitmapFactory.decodeResource(
                                                        context.resources,
                                                        R.drawable.icon_default_app
                                                    )
                                                    S.log("xyz-> ## 默认头像大小： ${FileUtils.formatFileSize(defaultAppIcon.byteCount.toLong())}")
                                                    return@let BitmapUtils.bmpToByteArray(
                                                        defaultAppIcon, 32 * 1024
                                                    ).apply {
                                                        S.log("xyz-> 压缩后的头像大小： ${FileUtils.formatFileSize(size.toLong())}")
                                                    }
                                                }
                                                bytes
                                            }
                                }
                                // The session scene sends to a WeChat chat, and "webpage" is the
                                // transaction tag; nothing is sent when App.wxApi is null.
                                SendMessageToWX.Req().apply {
                                    transaction = "webpage"
                                    message = msg
                                    scene = SendMessageToWX.Req.WXSceneSession
                                }.let {
                                    App.wxApi?.sendReq(it)
                                }

                        }
                    }

                }
            }
            // Failures are only logged and the user sees no message.
            fail {
                S.log("${it.desc}")
            }

        }
    }

    /**
     * 调起微信分享文本消息
     */
    private suspend fun sendShareText(shareLinkModel: ShareLinkModel?, context: Context) {
        // Text-message counterpart of the WeChat branch in requestShare: the model's description
        // becomes both the shared text and the message description.
        val textObject = WXTextObject().apply {
            text = shareLinkModel?.description
        }
        val msg = WXMediaMessage().apply {
            mediaObject = textObject
            description = shareLinkModel?.description
            // Applies the same rule as the webpage branch: a download over 32,768 bytes is
            // replaced by the re-encoded default icon, and a null download stays null.
            thumbData = BitmapUtils.downloadImage(shareLinkModel?.thumbUrl).let { bytes ->
                S.log("xyz-> 头像大小： ${FileUtils.formatFileSize(bytes?.size?.toLong())}")
                // 缩略图超过 32KB 时改用压缩后的默认图标
                if (bytes != null && bytes.size > 32 * 1024) {
                    val defaultAppIcon = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.icon_default_app
                    )
                    S.log("xyz-> ## 默认头像大小： ${FileUtils.formatFileSize(defaultAppIcon.byteCount.toLong())}")
                    return@let BitmapUtils.bmpToByteArray(
                        defaultAppIcon, 32 * 1024
                    ).apply {
                        S.log("xyz-> 压缩后的头像大小： ${FileUtils.formatFileSize(size.toLong())}")
                    }
                }
                bytes
            }
        }
        // Tagged "text" and sent to a chat session; when App.wxApi is null the request is dropped.
        SendMessageToWX.Req().apply {
            transaction = "text"
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession
        }.let {
            App.wxApi?.sendReq(it)
        }
    }
}
