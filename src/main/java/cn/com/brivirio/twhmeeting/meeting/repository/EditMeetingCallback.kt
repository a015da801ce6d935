/*
 * Completes the Fuel request that edits a meeting. It logs the URL and each signed parameter, then
 * dispatches a parsed ResultData of MeetingItem by its code. When the request itself fails, it
 * builds a result with code -1 for fail. Both handlers on the ApiDSL are optional, so a missing
 * one drops that outcome.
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

class EditMeetingCallback(
    private val signedParams: MutableList<Pair<String, Any?>>?,
    private val dsl: ApiDSL<MeetingItem>
) : Function3<Request, Response, Result<ResultData<MeetingItem>, FuelError>, Unit> {
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingItem>, FuelError>
    ) {
        S.d(
            "request Url = ",
            request.url
        )
        // This is skipped when signedParams is null, and it runs whatever the outcome.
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
                    // Posting the whole ResultData means subscribers receive it in place of ok or
                    // fail.
                    200003 -> EventBus.getDefault().post(it)
                    100001 -> dsl.ok?.invoke(it)
                    else -> dsl.fail?.invoke(it)
                }
            }
            is Result.Failure -> result.error.also {
                // Data is null here, so fail handlers must not expect a MeetingItem. The FuelError
                // is only logged, not passed on.
                val data = ResultData<MeetingItem>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.d(
                    "request Error = ",
                    Api.gson.toJson(it)
                )
            }
        }
    }
}
