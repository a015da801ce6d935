/*
 * Completion handler for Fuel requests that return ResultData<MeetingSetting>. Every call logs the
 * request URL and the signed parameters, then dispatches the result. A parsed body with code
 * 100001 reaches dsl.ok, 200003 is posted to the default EventBus, and any other code reaches
 * dsl.fail.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

class UpdateMeetingConfigCallback(
    val signedParams: List<Pair<Any?, Any?>>?,
    val dsl: ApiDSL<MeetingSetting>
) : (Request, Response, Result<ResultData<MeetingSetting>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingSetting>, FuelError>
    ) {
        S.log("request Url = ${request.url}")
        signedParams?.forEach { S.log("request Params ${it.first} / ${it.second}") }
        when (result) {
            is Result.Success -> {
                val data = result.value
                S.log("request OK = ${Api.gson.toJson(data)}")
                // Because 200003 bypasses both handlers, a caller waiting on ok or fail receives
                // nothing for that code.
                when (data.code) {
                    100001 -> dsl.ok?.invoke(data)
                    200003 -> EventBus.getDefault().post(data)
                    else -> dsl.fail?.invoke(data)
                }
            }
            is Result.Failure -> {
                val ex = result.error
                // A failed request has no server body, so a placeholder ResultData with code -1
                // and fixed messages is built and handed to fail.
                val data = ResultData<MeetingSetting>(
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
