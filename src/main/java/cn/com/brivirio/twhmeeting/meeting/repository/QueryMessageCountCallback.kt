/*
 * Fuel completion handler for responses carrying an Int payload in ResultData. After logging the
 * URL and each signed parameter pair, it sends a parsed body to ok for code 100001, to the default
 * EventBus for 200003, and to fail for any other code. A request failure becomes a code -1
 * ResultData passed to fail.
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

class QueryMessageCountCallback(val signedParams: List<Pair<Any?, Any?>>?, val dsl: ApiDSL<Int>) :
    (Request, Response, Result<ResultData<Int>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<Int>, FuelError>
    ) {
        S.log("request Url = ${request.url}")
        // A null parameter list skips this logging without error.
        signedParams?.forEach { S.log("request Params ${it.first} / ${it.second}") }
        when (result) {
            is Result.Success -> {
                val data = result.value
                S.log("request OK = ${Api.gson.toJson(data)}")
                when (data.code) {
                    100001 -> dsl.ok?.invoke(data)
                    200003 -> EventBus.getDefault().post(data)
                    else -> dsl.fail?.invoke(data)
                }
            }
            is Result.Failure -> {
                val ex = result.error
                val data = ResultData<Int>(
                    -1,
                    "request failure",
                    "请求异常，请检查网络设置",
                    null
                )
                // The fail handler runs before the error is logged, and is skipped entirely when
                // the DSL has no fail handler.
                dsl.fail?.invoke(data)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
