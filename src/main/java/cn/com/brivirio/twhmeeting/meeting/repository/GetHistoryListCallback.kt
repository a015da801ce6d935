/*
 * Processes the reply to a history-list request. It logs the request URL and any signed
 * parameters, then sends a parsed ResultData of MeetingListWrapper to ok, fail or the event bus
 * according to its code. A transport failure becomes a result with code -1 and null data, which is
 * passed to fail. Both handlers on the ApiDSL are nullable, so an absent one drops that path.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.MeetingListWrapper
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

class GetHistoryListCallback(
    private val signedParams: MutableList<Pair<String, Any?>>?,
    private val dsl: ApiDSL<MeetingListWrapper>
) : Function3<Request, Response, Result<ResultData<MeetingListWrapper>, FuelError>, Unit> {
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingListWrapper>, FuelError>
    ) {
        S.d(
            "request Url = ",
            request.url
        )
        // This runs before the outcome is handled, so parameters are logged even when the request
        // fails. A null list skips it.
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
                    // For this code both the ok and fail handlers are bypassed.
                    200003 -> EventBus.getDefault().post(it)
                    100001 -> dsl.ok?.invoke(it)
                    else -> dsl.fail?.invoke(it)
                }
            }
            is Result.Failure -> result.error.also {
                val data =
                    ResultData<MeetingListWrapper>(-1, "request failure", "请求异常，请检查网络设置", null)
                // The caller sees only this fixed result, and the FuelError is just logged
                // afterwards.
                dsl.fail?.invoke(data)
                S.d(
                    "request Error = ",
                    Api.gson.toJson(it)
                )
            }
        }
    }
}
