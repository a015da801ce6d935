/*
 * Completes a request that yields ResultData<MeetingItem>, sending the item to dsl.ok or the
 * result to dsl.fail or EventBus. The handler keeps no state beyond the signed parameters and the
 * ApiDSL given at construction, so one instance serves one request. It passes the URL and every
 * parameter pair to S.i before reading the result.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingItem
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

class CreateMeetingHandler(
    private val signedParams: List<Pair<String, String?>>?, private val dsl: ApiDSL<MeetingItem>
) :
    (Request, Response, Result<ResultData<MeetingItem>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingItem>, FuelError>
    ) {
        S.i("request Url = ${request.url}")
        signedParams?.forEach {
            S.i("request Params ${it.first} / ${it.second}")
        }
        when (result) {
            is Result.Success -> {
                val resultData = result.get()
                S.i("request OK = ${Api.gson.toJson(resultData)}")
                when (resultData.code) {
                    100001 -> dsl.ok?.invoke(resultData)
                    // A 200003 result bypasses the dsl entirely; its only consumers are EventBus
                    // subscribers.
                    200003 -> EventBus.getDefault().post(resultData)
                    else -> dsl.fail?.invoke(resultData)
                }
            }
            is Result.Failure -> {
                val ex = result.error
                // The network error is replaced by a fixed code -1 ResultData before fail runs;
                // the FuelError is only serialized afterwards.
                dsl.fail?.invoke(ResultData(-1, "request failure", "请求异常，请检查网络设置", null))
                S.i("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
