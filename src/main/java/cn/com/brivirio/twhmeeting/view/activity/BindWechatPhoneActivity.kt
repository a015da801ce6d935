/*
 * Shows the WeChat nickname and round avatar passed in the intent, checks the typed phone number
 * against a mobile-number pattern, and asks LoginViewModel to send a BIND verification code. The
 * reply comes back through verifyCodeLiveData, which initViewModel observes. A successful reply
 * that carries data opens BindWechatVerifyCodeActivity with a shared-element transition. That
 * intent forwards the auth model, the view model's loginData and the reply's next value.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.glide.GlideRequests
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.AuthBindModel
import cn.com.brivirio.twhmeeting.data.bean.SendSmsType
import cn.com.brivirio.twhmeeting.databinding.ActivityBindWechatPhoneBinding
import cn.com.brivirio.twhmeeting.model.LoginViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.bar.OnTitleBarListener
import java.util.regex.Pattern

class BindWechatPhoneActivity :
    AppBaseActivity<ActivityBindWechatPhoneBinding>(R.layout.activity_bind_wechat_phone) {

    /**
     * Scoped to this activity by viewModels(), so the observer in initViewModel receives the
     * result of the sendVerifyCode call made from the button.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Stays null when the intent lacks the extra; then no nickname or avatar is shown, and null is
     * forwarded to the next screen.
     */
    private var authBindModel: AuthBindModel? = null

    override fun initView() {
        // Android 13 added the typed getParcelableExtra overload; older releases use the untyped
        // one with a safe cast, which yields null for any other type.
        authBindModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "params_wechat_auth_model",
                AuthBindModel::class.java
            )
        } else {
            intent.getParcelableExtra("params_wechat_auth_model") as? AuthBindModel
        }

        // set content
        authBindModel?.let { authBindModel ->
            binding.viewContentBindWechatPhone.tvBindWechatSubTitle.text =
                getString(R.string.tips_login_by_wechat, authBindModel.nikeName)

            val ivBindWechatAvatar = binding.viewContentBindWechatPhone.ivBindWechatAvatar
            // Without an avatar URL the image view keeps its layout content; with one, the WeChat
            // icon shows while loading and the image is fitted inside, then clipped to a circle.
            authBindModel.avatar?.let {
                val glide = Glide.with(this) as GlideRequests
                glide.load(it)
                    .placeholder(R.drawable.icon_wechat_login)
                    .transform(
                        MultiTransformation(
                            CenterInside(),
                            CircleCrop()
                        )
                    ).into(ivBindWechatAvatar)
            }
        }

        // bind actions
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}
        })

        binding.viewContentBindWechatPhone.apply {
            ViewCompat.setTransitionName(
                ivBindWechatAvatar,
                "options_shared_element_name_wechat_avatar"
            )

            btnNextAction.click {
                // For example, 13812345678 passes: 138 fits 13[0-9], then eight digits follow.
                // 14212345678 fails because 2 is not in 14's list, and any length other than
                // eleven digits fails because the pattern is anchored at both ends.
                val phone = etPhone.text.toString()
                // mainland China mobile number
                val phoneValid =
                    Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
                        .matcher(phone).matches()
                // Invalid input stops here with a warning toast and a shake of the field, so no
                // request is sent.
                if (!phoneValid) {
                    S.toastWarning(this@BindWechatPhoneActivity, "请输入正确的手机号")
                    ViewUtil.shake(etPhone)
                    return@click
                }
                hideKeyboard()
                // The reply is handled asynchronously by the verifyCodeLiveData observer.
                loginViewModel.sendVerifyCode(etPhone.text.toString(), SendSmsType.BIND)
            }
        }
    }

    override fun initViewModel() {
        loginViewModel.verifyCodeLiveData.observe(this) {
            // Success needs both the success flag and non-null data; a success flag without data
            // falls to the else branch and shows desc as an error.
            if (it?.data != null && it.isSuccess) {
                // The two pairs map the avatar and the Next button to the names the next screen's
                // views must carry for the shared-element animation.
                it.data?.let { verifyCodeData ->
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        Pair(
                            binding.viewContentBindWechatPhone.ivBindWechatAvatar,
                            "options_shared_element_name_login_logo"
                        ),
                        Pair(
                            binding.viewContentBindWechatPhone.btnNextAction,
                            "options_shared_element_bind_button"
                        )
                    )
                    val intent = Intent(this, BindWechatVerifyCodeActivity::class.java)
                    intent.putExtra("params_wechat_auth_model", authBindModel)
                    intent.putExtra("key_user_login_data", loginViewModel.loginData)
                    // The reply's next value is passed on unchanged to the verify-code screen.
                    intent.putExtra("key_verify_code_next", verifyCodeData.next)
                    startActivity(intent, options.toBundle())
                }

                // desc, if present, is toasted after navigation starts; this activity is not
                // finished, so pressing back returns here.
                it.desc?.let { desc ->
                    S.toastSuccess(this, desc)
                }
            } else {
                // The reply itself may be null here, and a failure without desc shows nothing.
                it?.desc?.let { desc ->
                    S.toastError(this, desc)
                }
            }
        }
    }

    companion object
}
