/*
 * Processes the result of a WeChat action request. It first logs the URL and each signed parameter
 * pair. A network failure then goes to dsl.fail as a code -1 ResultData. A parsed reply goes to
 * dsl.ok for code 100001, to the default EventBus for code 200003, or to dsl.fail otherwise.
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

class WechatActionHandler(private val signedParams: List<Pair<*, *>>?, private val dsl: ApiDSL<String>) :
    (Request, Response, Result<ResultData<String>, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<ResultData<String>, FuelError>) {
        S.log("request Url = ${request.url}")
        signedParams?.forEach { S.log("request Params ${it.first} / ${it.second}") }
        when (result) {
            is Result.Failure -> {
                // The error is logged only after dsl.fail runs, and the callback sees just the
                // generic message, not the FuelError.
                val rsp = ResultData<String>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(rsp)
                S.log("request Error = ${Api.gson.toJson(result.error)}")

            }
            is Result.Success -> {
                val rsp = result.value
                S.log("request OK = ${Api.gson.toJson(rsp)}")
                // For example, a reply with code 200003 calls neither dsl callback; only EventBus
                // subscribers see it.
                when (rsp?.code) {
                    100001 -> {
                        dsl.ok?.invoke(rsp)
                    }
                    200003 -> {
                        EventBus.getDefault().post(rsp)
                    }
                    else -> {
                        //其他异常code
                        dsl.fail?.invoke(rsp)
                    }
                }
            }
        }
    }
}
