/*
 * Handles the Fuel response for the request sent by MeetingDataRepository.addMeetingConfig. It
 * first logs the URL and each signed parameter. A parsed body is then routed by its code: 100001
 * goes to dsl.ok, 200003 is posted on the default EventBus, and any other code goes to dsl.fail. A
 * Fuel failure never reaches ok.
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

class AddMeetingConfigCallback(
    private val signedParams: List<Pair<String, Any?>>?,
    private val dsl: ApiDSL<Any>
) : (Request, Response, Result<ResultData<Any>, FuelError>) -> Unit {

    override fun invoke(
        request: Request, response: Response, result: Result<ResultData<Any>, FuelError>
    ) {
        S.log("request Url = ${request.url}")
        signedParams?.map { S.log("request Params ${it.first} / ${it.second}") }
        when (result) {
            is Result.Success -> {
                val data: ResultData<Any> = result.get()
                val code = data.code
                S.log("request OK = ${Api.gson.toJson(data)}")
                when (code) {
                    100001 -> dsl.ok?.invoke(data)
                    200003 -> EventBus.getDefault().post(data)
                    else -> dsl.fail?.invoke(data)
                }
            }
            is Result.Failure -> {
                val ex = result.getException()
                // On failure the caller still gets a result: a ResultData built from -1, two fixed
                // messages and null data. It goes to fail before the exception is logged.
                val data = ResultData<Any>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.log("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
