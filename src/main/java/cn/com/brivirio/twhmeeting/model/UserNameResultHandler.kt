/*
 * Completion handler for nickname requests. It logs the URL and any signed parameters, then
 * dispatches a parsed ResultData by type to ok, to EventBus, or to fail. A FuelError becomes a
 * fixed fail result.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

/**
 * UserNameResultHandler ：请求回复回调
 */
class UserNameResultHandler(private val signedParams: List<Pair<*, *>>?, private val dsl: ApiDSL<String>) :
    (Request, Response, Result<ResultData<String>, FuelError>) -> Unit {
    override operator fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<String>, FuelError>
    ) {
        S.log("request Url = ${request.url}")
        // When signedParams is null, no parameters are logged.
        signedParams?.forEach {
            S.log("request Params ${it.first} / ${it.second}")
        }
        when (result) {
            is Result.Success -> {
                val resultData = result.value
                S.log("request OK = ${Api.gson.toJson(resultData)}")
                when (resultData.type) {
                    100001 -> {
                        dsl.ok?.invoke(resultData)
                    }

                    // 该状态交由EventBus分发
                    200003 -> {
                        // Because this type is posted to the default EventBus, neither ok nor fail
                        // runs for it, and only subscribers for ResultData receive it.
                        EventBus.getDefault().post(resultData)
                    }

                    else -> {
                        dsl.fail?.invoke(resultData)
                    }
                }
            }

            is Result.Failure -> {
                val ex = result.error
                // Failures get a locally built ResultData with a network-check message, so fail
                // handlers read a single shape. The error itself is logged afterwards.
                val data =
                    ResultData<String>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
