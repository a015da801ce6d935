/*
 * Completes a Fuel client-switch request whose body was parsed into
 * ResultData<ChangeClientResultInfo>. It logs the URL and every request parameter, then routes the
 * outcome by response code. Network-level failures become a code -1 ResultData handed to dsl.fail,
 * so callers see one failure shape whether the transport or the server rejected the switch.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.ChangeClientResultInfo
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

/**
 * 切换客户端信息请求实现 Handler
 *
 * @param signedParams 请求参数
 * @param dsl 请求处理相关
 */
class SwitchClientPostCallback(private val signedParams: List<Pair<*, *>>?, private val dsl: ApiDSL<ChangeClientResultInfo>) :
    (Request, Response, Result<ResultData<ChangeClientResultInfo>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<ChangeClientResultInfo>, FuelError>
    ) {

        S.e("request Url = ${request.url}")
        // A null parameter list skips this logging; each pair is logged as first / second, exactly
        // as given.
        signedParams?.forEach {
            S.e("request Params ${it.first} / ${it.second}")
        }

        when (result) {
            is Result.Success -> {
                val respData = result.value
                S.e("request OK = ${Api.gson.toJson(respData)}")

                // 100001 交给 ok 回调，200003 通过 EventBus 分发，其余交给 fail 回调
                when (respData.code) {
                    100001 -> dsl.ok?.invoke(respData)
                    // This code reaches neither dsl callback; only EventBus subscribers to
                    // ResultData receive it.
                    200003 -> EventBus.getDefault().post(respData)
                    else -> dsl.fail?.invoke(respData)
                }

            }
            is Result.Failure -> {
                val ex = result.error
                // The message field holds fixed user-facing text; the FuelError is not forwarded
                // to the callback, only serialized to the log afterwards.
                val errBean = ResultData<ChangeClientResultInfo>(
                    -1,
                    "request failure",
                    "请求异常，请检查网络设置",
                    null
                )
                dsl.fail?.invoke(errBean)

                S.e("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }

}
