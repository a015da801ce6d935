/*
 * Receives WeChat OpenSDK callbacks. Each incoming intent is given to App.wxApi, which calls back
 * onReq for requests started from WeChat and onResp for results of the app's own login or share
 * requests. A message opened from WeChat has its extension JSON parsed into FromWxMeetingInfo and
 * passed on to SplashActivity. A successful auth response with a state posts a WeChatLoginEvent
 * over EventBus. Almost every branch finishes the activity, so it only relays and has no view
 * setup (initView and initViewModel are empty). The mini-program branch does not finish.
 */
package cn.com.brivirio.twhmeeting.wxapi

import android.content.Intent
import android.os.Bundle

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.GsonUtils
import cn.com.brivirio.twhmeeting.App
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.FromWxMeetingInfo
import cn.com.brivirio.twhmeeting.data.event.WeChatLoginEvent
import cn.com.brivirio.twhmeeting.databinding.ActivityWechatEntryBinding
import cn.com.brivirio.twhmeeting.view.activity.AppBaseActivity
import cn.com.brivirio.twhmeeting.view.activity.SplashActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : AppBaseActivity<ActivityWechatEntryBinding>(R.layout.activity_wechat_entry), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If App.wxApi is null the intent is dropped, no callback follows and the activity stays
        // open.
        App.wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents delivered to a running instance go through the same handler, so each one yields
        // its own callback.
        App.wxApi?.handleIntent(intent, this)
    }

    override fun initView() {
    }

    override fun initViewModel() {
    }

    override fun onReq(req: BaseReq) {
        when (req.type) {
            // This branch only casts the request; it neither acts on it nor finishes.
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // TODO 到微信小程序
                val launcherReq = req as? WXLaunchMiniProgram.Req
            }

            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                // 拉起
                val showReq = req as ShowMessageFromWX.Req
                val mediaMsg = showReq.message
                val extInfo = mediaMsg.messageExt
                // The message's extension string is read as JSON for FromWxMeetingInfo. The parsed
                // object is what the splash screen receives.
                val fromWxMeetingInfo = GsonUtils.fromJson(FromWxMeetingInfo::class.java, extInfo)
                S.log("dev-> showReq type: ${showReq.type} / extInfo: $extInfo / mediaMsg: $mediaMsg  / fromWxMeetingInfo:$fromWxMeetingInfo")
                try {
                    val intent = android.content.Intent(this, SplashActivity::class.java)
                    S.log("dev-> 进入示例应用首页 fromWxMeetingInfo: $fromWxMeetingInfo")
                    // SplashActivity must read the extra under this exact key.
                    intent.putExtra("params_from_wechat_meeting_item", fromWxMeetingInfo)
                    startActivity(intent)
                    // Finishing here takes this activity off the back stack once the splash screen
                    // starts.
                    finish()
                } catch (e: Exception) {
                    // If starting fails, only the stack trace is printed and the activity stays
                    // open.
                    e.printStackTrace()
                }
            }

            else -> {
                // Other request types close the activity at once.
                finish()
            }
        }
    }

    override fun onResp(resp: BaseResp?) {
        S.log("dev-> resp: $resp ")
        when (resp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // Shadows the outer resp with the SendAuth subtype so state and code can be read.
                val resp = resp as SendAuth.Resp
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        S.log(this, "ERR_OK -> $resp")
                        // A null or blank state posts no event, but the activity still finishes
                        // below.
                        if (!resp.state.isNullOrBlank()) {
                            // The state is URL-decoded before it is posted, so subscribers get the
                            // decoded text.
                            val state = URLDecoder.decode(resp.state)
                            val code = resp.code
                            EventBus.getDefault().post(WeChatLoginEvent(state, code))
                        }
                        finish()
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        S.toastWarning(this, "您已取消授权")
                        S.log(this, "ERR_USER_CANCEL")
                        finish()
                    }

                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        S.log(this, "ERR_AUTH_DENIED")
                        S.toastWarning(this, "您已拒绝授权")
                        finish()
                    }

                    else -> {
                        // Every error code other than OK, cancel or denied ends here.
                        S.toastWarning(this, "您还没有安装微信")
                        finish()
                    }
                }
            }

            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                val share = resp as SendMessageToWX.Resp
                when (share.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        S.log(this, "ERR_OK -> $share")
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        S.toastWarning(this, "您已取消分享")
                        S.log(this, "ERR_USER_CANCEL")
                    }

                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        S.log(this, "ERR_AUTH_DENIED")
                        S.toastWarning(this, "您已取消分享1")
                    }

                    else -> {
                        S.toastWarning(this, "您还没有安装微信")
                    }
                }
                // Unlike the auth branch, which finishes inside each case, the share branch
                // finishes once after any result.
                finish()
            }

            else -> {
                // A null response or any other type closes the activity without a message.
                finish()
            }
        }
    }
}
