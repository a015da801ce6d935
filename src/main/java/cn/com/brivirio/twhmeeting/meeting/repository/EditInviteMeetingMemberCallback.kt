/*
 * Finishes a Fuel request that edits invited meeting members. It logs the URL and any signed
 * parameters, then routes a parsed ResultData of String by its code. A transport error instead
 * becomes a built result that is passed to fail. Both handlers come from the ApiDSL, and either
 * may be null, in which case that outcome is dropped.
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

class EditInviteMeetingMemberCallback(
    private val signedParams: MutableList<Pair<String, Any?>>?,
    private val dsl: ApiDSL<String>
) : Function3<Request, Response, Result<ResultData<String>, FuelError>, Unit> {
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<String>, FuelError>
    ) {
        S.d(
            "request Url = ",
            request.url
        )
        // A null list skips this step. Logging happens before either branch is handled.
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
                    // This code reaches neither ok nor fail, so callers of the DSL get no callback
                    // for it.
                    200003 -> EventBus.getDefault().post(it)
                    100001 -> dsl.ok?.invoke(it)
                    else -> dsl.fail?.invoke(it)
                }
            }
            is Result.Failure -> result.error.also {
                val data = ResultData<String>(-1, "request failure", "请求异常，请检查网络设置", null)
                // The result has code -1 and null data, and fail runs before the error is logged.
                dsl.fail?.invoke(data)
                S.d(
                    "request Error = ",
                    Api.gson.toJson(it)
                )
            }
        }
    }
}
