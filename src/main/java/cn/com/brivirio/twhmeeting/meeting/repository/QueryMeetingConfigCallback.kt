/*
 * Completion handler for a Fuel request whose body is parsed into ResultData<RootConfig>. The
 * class is itself a function of (Request, Response, Result), so an instance can be used as that
 * handler. On each call it logs the URL and the signed parameters. It then routes the outcome to
 * the DSL's nullable ok or fail handler, or to EventBus.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.RootConfig
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

class QueryMeetingConfigCallback(val signedParams: List<Pair<Any?, Any?>>?, val dsl: ApiDSL<RootConfig>) :
    (Request, Response, Result<ResultData<RootConfig>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<RootConfig>, FuelError>
    ) {
        S.log("request Url = ${request.url}")
        signedParams?.forEach { S.log("request Params ${it.first} / ${it.second}") }
        when (result) {
            is Result.Success -> {
                val data = result.value
                S.log("request OK = ${Api.gson.toJson(data)}")
                // Only code 100001 counts as success. For 200003 the body is posted to the default
                // EventBus and neither DSL handler runs, so the caller gets no callback.
                when (data.code) {
                    100001 -> dsl.ok?.invoke(data)
                    200003 -> EventBus.getDefault().post(data)
                    else -> dsl.fail?.invoke(data)
                }
            }
            is Result.Failure -> {
                val ex = result.error
                // A transport or parsing failure has no server body, so a placeholder with code -1
                // is built. This lets fail handlers receive the same ResultData shape as for
                // server-side errors.
                val data = ResultData<RootConfig>(
                    -1,
                    "request failure",
                    "请求异常，请检查网络设置",
                    null
                )
                dsl.fail?.invoke(data)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
