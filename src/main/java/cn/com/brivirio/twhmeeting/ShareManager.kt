/*
 * Requests a share link for a meeting from the /shareLink endpoint and acts on the reply according
 * to its share type. requestShare reads the stored user profile, builds form parameters and
 * defines ok/fail handlers in an ApiDSL, then posts with Fuel. The response callback routes each
 * result code either into those handlers or onto EventBus. A text-type reply copies the
 * description to the clipboard, while a WeChat-type reply builds a webpage message with a
 * downloaded thumbnail and sends it to a chat session. isShowConfirmPopupView is shared state
 * written by the confirm popup callback.
 */
package cn.com.brivirio.twhmeeting

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.utils.BitmapUtils
import cn.com.brivirio.toolkit.utils.TextExUtils
import cn.com.brivirio.twhmeeting.enums.ShareType
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import cn.com.brivirio.twhmeeting.model.ShareLinkModel
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.InputStream
import java.io.InputStreamReader

object ShareManager {
    fun requestShare(
        context: Context,
        lifecycleScope: LifecycleCoroutineScopeImpl,
        meetingNumber: String,
        shareType: ShareType
    ) {
        // Without a stored profile this is null, so uid and token go into the map as null values.
        val decode: UserProfile? =
            MMKV.defaultMMKV().decodeParcelable(UserProfile::class.java, "key_user_info")

        // LinkedHashMap keeps insertion order, so the generated request parameters follow the
        // order of the assignments below.
        val parameters: MutableMap<String, Any?> = LinkedHashMap()
        parameters["meetingNum"] = meetingNumber
        parameters["uid"] = decode?.uid
        parameters["token"] = decode?.token
        parameters["shareType"] = shareType.type
        val api = ApiDSL<ShareLinkModel>().apply {
            ok = { data: ResultData<ShareLinkModel>? ->
                S.log("" + data?.data)

                when(data?.data?.shareType){
                    ShareType.SHARE_TEXT_TYPE.type -> {
                        data?.data?.description?.let { TextExUtils.copy(context, it, "会议分享") }
                        S.toastInfo(context, "已复制会议邀请")
                    }
                    ShareType.SHARE_WECHAT_TYPE.type -> {
                        val dataBean: ShareLinkModel? = data?.data
                        // A null App.api skips this warning, because null == false is false.
                        if(App.api?.isWXAppInstalled == false){
                            S.toastWarning(context, "您还没有安装微信")
                        }
                        // The thumbnail download and send run on the IO dispatcher, off the main
                        // thread, inside the caller's lifecycle scope.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val wxWebpage = WXWebpageObject()
                            wxWebpage.webpageUrl = dataBean?.webpageUrl?.let { it }
                            val wxMediaMessage = WXMediaMessage(wxWebpage)
                            wxMediaMessage.title =
                                dataBean?.title?.let { it }
                            wxMediaMessage.description =
                                dataBean?.description?.let { it }

                            val thumbUrl = dataBean?.thumbUrl?.let { it }

                            // thumbnail bytes, or null when there is no thumbnail URL
                            wxMediaMessage.thumbData = BitmapUtils.downloadImage(thumbUrl)

                            val req = SendMessageToWX.Req()
                            req.transaction = "webpage"
                            req.message = wxMediaMessage
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            App.api?.sendReq(req)
                        }
                    }
                    else -> {
                        // TODO 无默认处理
                    }
                }
            }
            fail = {
                S.log("" + it.desc)
            }
        }

        val requestParams: List<Pair<String, String>>? = Api.genRequestParams(parameters)

        // The trailing lambda receives request, response and result once the post completes.
        Fuel.post("/shareLink", requestParams).response(object : ResponseDeserializable<ResultData<ShareLinkModel>> {
            override fun deserialize(bytes: ByteArray): ResultData<ShareLinkModel>? {
                return null
            }

            override fun deserialize(inputStream: InputStream): ResultData<ShareLinkModel>? {
                return null
            }

            override fun deserialize(content: String): ResultData<ShareLinkModel>? {
                return null
            }

            // Gson parses the body into ResultData<ShareLinkModel>, and the TypeToken keeps the
            // generic argument. The other overloads return null.
            override fun deserialize(reader: InputStreamReader): ResultData<ShareLinkModel>? {
                val tmRequestBean = object : TypeToken<ResultData<ShareLinkModel>>() {}.type
                return Gson().fromJson(reader, tmRequestBean)
            }

        }) { request, _, result ->
            S.log("request Url = " + request.url)
            requestParams?.forEach {
                // Keeps token and uid out of the log output.
                if (it.first != "token" && it.first != "uid") {
                    S.log("request Params ${it.first} / ${it.second}")
                }
            }
            when (result) {
                is Result.Failure -> {
                    val ex = result.getException()
                    val resultData =
                        ResultData<ShareLinkModel>(-1, "request failure", "请求异常，请检查网络设置", null)
                    api.fail?.invoke(resultData)
                    S.log("request Error = " + Api.gson.toJson(ex))
                }

                is Result.Success -> {
                    val data = result.get()
                    val json = Api.gson.toJson(data)
                    S.log("request OK = $json")
                    // Only 100001 reaches ok and 200003 is posted to EventBus. For example, a
                    // reply with code 500 goes to fail.
                    when(data.code){
                        200003 -> {
                            EventBus.getDefault().post(data)
                        }
                        100001 -> {
                            api.ok?.invoke(data)
                        }
                        else -> {
                            api.fail?.invoke(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposed as a plain static field for Java callers. ShareConfirmPopupCallback sets it on show
     * and clears it on dismiss.
     */
    @JvmField
    var isShowConfirmPopupView = false
}
