/*
 * Handles the reply to an end-meeting request. The URL and optional signed parameters are logged
 * first. Then a parsed ResultData of Any is routed by its code, while a failed request yields a
 * code -1 result sent to fail. Either ApiDSL handler may be null, which leaves that outcome
 * unhandled.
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

class EndMeetingCallback(
    private val signedParams: MutableList<Pair<String, Any?>>?,
    private val dsl: ApiDSL<Any>
) : Function3<Request, Response, Result<ResultData<Any>, FuelError>, Unit> {
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<Any>, FuelError>
    ) {
        S.d(
            "request Url = ",
            request.url
        )
        // A null list just skips parameter logging.
        signedParams?.forEach {
            S.d(
                "request Params ",
                it.first,
                " / ",
                it.second
            )
        }
        when (result) {
            is Result.Success -> result.value.also {
                S.d(
                    "request OK = ",
                    Api.gson.toJson(it)
                )
                // 100001 goes to ok, 200003 is posted on the event bus, any other code goes to fail
                when (it.code) {
                    // Neither ok nor fail runs for this code.
                    200003 -> EventBus.getDefault().post(it)
                    100001 -> dsl.ok?.invoke(it)
                    else -> dsl.fail?.invoke(it)
                }
            }
            is Result.Failure -> result.error.also {
                // The result is built here because a failed request has no parsed body. Fail is
                // called before the error is logged.
                val data = ResultData<Any>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.d(
                    "request Error = ",
                    Api.gson.toJson(it)
                )
            }
        }
    }
}
