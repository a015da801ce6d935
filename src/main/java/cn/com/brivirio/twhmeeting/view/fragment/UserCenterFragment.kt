/*
 * Shows the signed-in user's profile and handles logout, nickname editing, avatar upload, WeChat
 * bind, unbind and sync, and account deletion. Profile data reaches the views through LiveData
 * observation and EventBus Profile events, and both paths go through updateUserProfile. WeChat
 * authorisation takes one of two paths. On phones, a SendAuth request carries the endpoint path in
 * its state, and the result returns as a WeChatLoginEvent. On other devices, a ticket fetched from
 * /wxTicket drives a QR-code OAuth shown in a dialog. EventBus registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.utils.AppInternalInformation
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.App
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.WxTicket
import cn.com.brivirio.twhmeeting.data.event.WeChatLoginEvent
import cn.com.brivirio.twhmeeting.databinding.FragmentUserCenterBinding
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.meeting.permission.PermissionInterceptor
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.ui.dialog.ConfirmCenterPopupView
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.ui.engine.SelectorEngine
import cn.com.brivirio.twhmeeting.view.activity.LoginActivity
import cn.com.brivirio.twhmeeting.view.fragment.dialog.ModifyNameDialogFragment
import cn.com.brivirio.twhmeeting.view.fragment.dialog.TwhWechatLoginDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserCenterFragment : AppBaseFragment<FragmentUserCenterBinding>() {

    /**
     * Scoped to the hosting activity, so this fragment reads and writes the same userLiveData as
     * other fragments in that activity.
     */
    private val userViewModel by activityViewModels<UserViewModel>()

    /**
     * Created in onCreate only when the device is not a phone; on phones it stays null, so every
     * ?. call on it does nothing.
     */
    private var iDiffDevOAuth: IDiffDevOAuth? = null

    /**
     * Created on the first QR code and reused for later codes, so repeated onAuthGotQrcode calls
     * update one dialog instead of stacking new ones.
     */
    private var wxQrCodeDialog: TwhWechatLoginDialogFragment? = null

    override fun getLayoutId() = R.layout.fragment_user_center

    override fun initView() {
        ViewCompat.setTransitionName(binding.itemIvUserAvatar, "options_shared_element_name_user_avatar")
        ViewCompat.setTransitionName(binding.tvUserName, "options_shared_element_name_user_name")
        // All the click handlers below are attached only if a user is already held in userLiveData
        // when initView runs; with a null value, none of these items respond to taps.
        userViewModel.userLiveData.value?.let { userProfile ->

            updateUserProfile(userProfile.profile)

            // 退出登录
            binding.btnLogout.click {
                XPopup.Builder(requireContext()).asCustom(
                    ConfirmCenterPopupView(requireContext()).apply {
                        contentText = getString(R.string.user_logout_tips_content_text)
                        onClickConfirm = {
                            // 退出登录
                            userViewModel.logout()
                        }
                    }
                ).show()
            }

            // 修改昵称
            binding.itemUserName.click {
                childFragmentManager.let { ModifyNameDialogFragment().show(it, "tag_fragment_modify_name") }
            }

            // 上传头像
            binding.itemIvUserAvatar.click {
                // Camera and media permissions are requested in one call; the anonymous object is
                // both the permission callback and the crop engine handed to setCropEngine(this).
                XXPermissions.with(requireActivity()).apply {
                    permission(Permission.CAMERA)
                    permission(Permission.READ_MEDIA_IMAGES)
                    permission(Permission.READ_MEDIA_VIDEO)
                    interceptor(PermissionInterceptor())
                }.request(object : OnPermissionCallback, CropFileEngine {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant stops here, so the gallery opens only when every
                        // requested permission was granted.
                        if (!allGranted) return
                        PictureSelector.create(requireActivity())
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(1)
                            .isEmptyResultReturn(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCropEngine(this)
                            .setCompressEngine(SelectorEngine.CompressEngine)
                            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                override fun onResult(result: ArrayList<LocalMedia?>?) {
                                    // Only the first selected item is used, which matches
                                    // setMaxSelectNum(1); an item with no available path is
                                    // dropped without an upload.
                                    result?.first()?.let { media ->
                                        val mediaPath = media.availablePath
                                        if (null == mediaPath) return
                                        S.log("onResult = $this")
                                        // 修改头像
                                        lifecycleScope.launch { userViewModel.modifyAvatar(requireContext(), mediaPath) }
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    }

                    override fun onStartCrop(
                        fragment: Fragment,
                        dataSource: Uri?,
                        dataCropSource: Uri?,
                        cropDataSource: ArrayList<String>, requestCode: Int
                    ) {
                        // The crop engine needs at least one source path; an empty list fails
                        // immediately instead of starting UCrop.
                        if (cropDataSource.size <= 0) {
                            throw IllegalArgumentException("Missing required parameters, count cannot be less than 1")
                        }
                        // One source uses the plain two-Uri form, while two or more use the
                        // overload that also takes the whole list; e.g. a single picked image
                        // gives UCrop.of(source, destination).
                        val uCrop = if (cropDataSource.size == 1) {
                            UCrop.of(dataSource!!, dataCropSource!!)
                        } else {
                            UCrop.of(dataSource!!, dataCropSource!!, cropDataSource)
                        }
                        uCrop.setImageEngine(SelectorEngine.UCropEngine)
                        uCrop.withOptions(SelectorEngine.UCropOptions)
                        // Starts the crop with UCrop.REQUEST_CROP and the fragment passed in by
                        // the selector, so the selector receives the crop result.
                        uCrop.start(requireActivity(), fragment, UCrop.REQUEST_CROP)
                    }
                })
            }

            // 处理微信绑定事件
            binding.itemWxBindStatus.click {
                // Only an explicit true counts as bound; null and false both lead to the bind
                // prompt in the else branch.
                val bindWechat = userViewModel.userLiveData.value?.profile?.bindWechat
                if (bindWechat == true) {
                    // The default label is replaced by one naming the bound WeChat nickname when
                    // the profile has one.
                    var keyword = getString(R.string.user_wechat_bind_options)
                    userViewModel.userLiveData.value?.profile?.bindWechatNickName?.let {
                        keyword = "已绑定微信: $it"
                    }
                    XPopup.Builder(requireContext()).asCustom(
                        ConfirmCenterPopupView(requireContext()).apply {
                            titleText = getString(R.string.user_wechat_bind_title)
                            contentText = keyword
                            confirmText = "同步头像昵称"
                            onClickConfirm = {
                                doWechatSendAuth("/wxFetchInfo")
                            }
                            // The popup's cancel button is relabelled and tied to unbinding, so
                            // this dialog offers sync on confirm and unbind on cancel.
                            cancelText = "解除绑定"
                            onClickCancel = {
                                doWechatSendAuth("/wxUnbind")
                            }
                        }
                    ).show()
                } else {
                    XPopup.Builder(requireContext()).asCustom(
                        ConfirmCenterPopupView(requireContext()).apply {
                            contentText = getString(R.string.user_bind_wechat_tips_content_text)
                            onClickConfirm = {
                                // 绑定微信
                                doWechatSendAuth("/wxBind")
                            }
                        }
                    ).show()
                }
            }

            // 注销账号
            binding.itemDeleteAccount.click {
                XPopup.Builder(requireContext()).asCustom(
                    ConfirmCenterPopupView(requireContext()).apply {
                        contentText = getString(R.string.user_delete_account_tips_content_text)
                        onClickConfirm = {
                            // 删除账号
                            userViewModel.deleteAccount()
                        }
                    }
                ).show()
            }

        }
    }

    override fun initViewModel() {
        // Every emitted user entity is rendered through updateUserProfile, the same path the
        // EventBus Profile handler uses.
        userViewModel.userLiveData.observe(requireActivity()) { userEntity ->
            updateUserProfile(userEntity?.profile)
        }
        userViewModel.logoutLiveData.observe(this@UserCenterFragment) { logoutSuccess ->
            if (logoutSuccess) {
                // The login screen is started before the activity stack is finished.
                LoginActivity.start(requireContext())
                AppManager.instance.finishAllActivity(false)
            } else {
                S.toastError(requireContext(), getString(R.string.user_logout_failed_tips_text))
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // This isPhone check must agree with the ones in onDestroy and doWechatSendAuth, which
        // decide whether the QR path is used and torn down.
        if (!AppInternalInformation.isPhone()) {
            iDiffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (!AppInternalInformation.isPhone()) {
            // Stopping auth and removing listeners keeps a pending QR callback from reaching this
            // fragment after it is destroyed.
            iDiffDevOAuth?.stopAuth()
            iDiffDevOAuth?.removeAllListeners()
        }
    }

    /**
     * Any Profile posted on the default bus re-renders this screen on the main thread.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onProfileChanged(profile: Profile?) {
        updateUserProfile(profile)
    }

    // 处理手机端微信授权事件
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onWxBindByPhoneEvent(event: WeChatLoginEvent) {
        // Only the endpoint paths this screen puts in the state; LoginActivity's random state is a login.
        if (!event.action.startsWith("/")) return
        // The action is the state string sent by doWechatSendAuth; e.g. state "/wxUnbind" with
        // code C leads to wechatAction(context, "/wxUnbind", C).
        val code = event.code
        S.log("onWxBindByPhoneEvent = $code")
        userViewModel.wechatAction(requireContext(), event.action, code)
    }

    private fun updateUserProfile(profile: Profile?) {
        // The fields are copied onto the profile object already held by the view model, so it is
        // changed in place; a null argument clears avatar, nickname and bindWechat. If the view
        // model holds no profile, nothing is drawn even for a non-null argument.
        userViewModel.userLiveData.value?.profile?.apply {
            avatar = profile?.avatar
            nickname = profile?.nickname
            bindWechat = profile?.bindWechat

            binding.tvUserName.text = nickname
            // The meeting number and phone always come from the stored profile, not from the
            // argument.
            binding.itemMeetingId.setRightText(meetingPrivateNumMask)
            binding.itemUserPhone.setRightText(phone)

            val bindWechatStatus = this.bindWechatStatus()
            binding.itemWxBindStatus.setRightText(bindWechatStatus)

            // CenterCrop fills the view's bounds before CircleCrop rounds it, giving a circular
            // avatar; the default icon is shown while the image loads.
            Glide.with(requireContext()).load(this.avatar).placeholder(R.drawable.icon_user_avatar_default)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        CircleCrop()
                    )
                ).into(binding.itemIvUserAvatar)

        }
    }

    // 发送微信认证事件
    private fun doWechatSendAuth(action: String) {
        // 手持手机类，引导用户认证
        if (AppInternalInformation.isPhone()) {
            // This only warns: execution continues, and sendReq below is still called. A null
            // wxApi skips the warning, because null is not equal to false.
            if (App.wxApi?.isWXAppInstalled == false) {
                S.toastWarning(requireContext(), "您还没有安装微信")
            }
            val req = SendAuth.Req().apply {
                // 授权作用域：获取用户个人信息
                scope = "snsapi_userinfo"
                // 用于保持请求和回调的状态，授权请求后原样带回给第三方
                state = action
            }
            // The result comes back through a WeChatLoginEvent on EventBus, which
            // onWxBindByPhoneEvent handles.
            App.wxApi?.sendReq(req)
        } else {
            // 大屏电子类设备，生成认证二维码
            showLoading()
            // The ticket supplies the appId, nonce, timestamp and sign that iDiffDevOAuth.auth
            // needs to produce a QR code.
            Api.post<WxTicket>("/wxTicket") {
                ok = { data ->
                    S.log("sendAuthByQrCode OK = ${data?.data}")
                    hideLoading()
                    data?.data?.apply {
                        // Loading is hidden before this point, so a null ticket simply ends with
                        // no QR code and no message.
                        iDiffDevOAuth?.auth(
                            appId, "snsapi_userinfo", nonce,
                            timestamp, sign, object : OAuthListener {
                                override fun onAuthFinish(errCode: OAuthErrCode?, authCode: String?) {
                                    // The dialog closes on every finish, whether it succeeded or
                                    // not; only the OK code with a non-null authCode forwards the
                                    // captured action and code to the view model.
                                    wxQrCodeDialog?.dismiss()
                                    S.log("onAuthFinish = $errCode $authCode")
                                    if (errCode?.code == OAuthErrCode.WechatAuth_Err_OK.code && authCode != null) {
                                        userViewModel.wechatAction(requireContext(), action, authCode)
                                    }
                                }

                                override fun onAuthGotQrcode(path: String?, image: ByteArray?) {
                                    S.log("onAuthGotQrcode + $path")

                                    if (wxQrCodeDialog == null) {
                                        // The dismiss listener is set once at creation and
                                        // detaches the OAuth session whenever the dialog is
                                        // closed.
                                        wxQrCodeDialog = TwhWechatLoginDialogFragment().apply {
                                            disMissListener = {
                                                iDiffDevOAuth?.detach()
                                            }
                                        }
                                    }

                                    wxQrCodeDialog?.apply {
                                        // Maps the endpoint path to a prompt, with a fallback text
                                        // for any other action.
                                        val actionTips = when (action) {
                                            "/wxFetchInfo" -> "请使用微信扫码进行同步"
                                            "/wxBind" -> "请使用微信扫码进行绑定"
                                            "/wxUnbind" -> "请使用微信扫码进行解绑"
                                            else -> "暂无该操作"
                                        }
                                        // For example, nickname "Tom" and action "/wxBind" give
                                        // "Tom" on one line and the bind prompt below it; without
                                        // a nickname, only the prompt is shown.
                                        bottomTitle = (userViewModel.profile?.bindWechatNickName?.let { "$it\n" } ?: "") + actionTips
                                        // The raw image bytes from the OAuth callback are handed
                                        // to the dialog as they are.
                                        qrcode = image
                                    }
                                    // A dialog already shown cannot be shown again.
                                    if (wxQrCodeDialog?.isAdded == false) wxQrCodeDialog?.show(childFragmentManager, "tag_TwhWechatLoginDialogFragment")
                                }

                                // Scanning is only logged; the dialog stays open until
                                // onAuthFinish.
                                override fun onQrcodeScanned() {
                                    S.innerLog("onQrcodeScanned")
                                }
                            })
                    }
                }
                // A failed ticket request hides the loading indicator and shows an error toast, so
                // no QR dialog opens.
                fail = {
                    S.log("sendAuthByQrCode ERROR = ${it.desc}")
                    hideLoading()
                    S.toastError(requireContext(), "二维码请求错误")
                }
            }
        }
    }
}
