/*
 * Routes the outcome of a Fuel request to the caller's ApiDSL handlers, after logging the request
 * URL and signed parameters. A parsed response is dispatched on its code: 100001 goes to dsl.ok,
 * 200003 is posted to the default EventBus, and any other code goes to dsl.fail. A transport or
 * parse failure becomes a ResultData with code -1 that is handed to dsl.fail, so callers handle
 * both kinds of error in the same place.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

import org.greenrobot.eventbus.EventBus

class UpdateMessageStatusCallback(
    private val signedParams: List<Pair<String, String?>>?,
    private val dsl: ApiDSL<String>
) : (Request, Response, Result<ResultData<String>, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<ResultData<String>, FuelError>) {
        S.log("request Url = ${request.url}")
        signedParams?.forEach {
            S.log("request Params ${it.first} / ${it.second}")

        }
        when (result) {
            is Result.Success -> {
                val resultData = result.value
                S.log("request OK = ${Api.gson.toJson(resultData)}")
                when (resultData.code) {
                    // success
                    100001 -> {
                        dsl.ok?.invoke(resultData)
                    }
                    // handed to the global subscribers
                    200003 -> {
                        // A response with this code reaches neither ok nor fail, only EventBus
                        // subscribers for ResultData.
                        EventBus.getDefault().post(resultData)
                    }
                    else -> {
                        dsl.fail?.invoke(resultData)
                    }
                }
            }
            is Result.Failure -> {
                val ex = result.error
                val resultData =
                    ResultData<String>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(resultData)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
