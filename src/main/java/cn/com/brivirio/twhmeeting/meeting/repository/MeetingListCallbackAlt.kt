/*
 * Handles a finished Fuel request for a meeting list. It first passes the request URL and any
 * signed parameter pairs to S.d. It then routes the decoded ResultData by its code to the ApiDSL's
 * ok or fail handler or to the default EventBus. A FuelError is turned into a made-up ResultData
 * that is also sent to fail.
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

class MeetingListCallbackAlt(
    private val signedParams: List<Pair<String, Any?>>?,
    private val dsl: ApiDSL<MeetingListWrapper>
) : (Request, Response, Result<ResultData<MeetingListWrapper>, FuelError>) -> Unit {

    /**
     * Fuel calls this with the body already decoded by the request's deserializer; because the
     * class has this function type, an instance can be passed as the response handler.
     */
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingListWrapper>, FuelError>
    ) {
        S.d("request Url = ", request.url)
        // A null list skips this step; each pair is passed as key, separator and value.
        signedParams?.forEach {
            S.d("request Params ", it.first, " / ", it.second)
        }

        when (result) {
            is Result.Success -> {
                val data = result.get()

                // 100001 goes to ok, 200003 is posted on the EventBus, any other code goes to fail
                when (data.code.also { S.d("request OK = ", Api.gson.toJson(data)) }) {
                    100001 -> {
                        // ok and fail are nullable, so with no handler set the result is dropped
                        // without any error.
                        dsl.ok?.invoke(data)
                    }
                    200003 -> {
                        // For 200003 neither ok nor fail runs, so only EventBus subscribers to
                        // ResultData ever see this result.
                        EventBus.getDefault().post(data)
                    }
                    else -> {
                        dsl.fail?.invoke(data)
                    }
                }
            }
            is Result.Failure -> {
                val error = result.error
                // Built with -1 as its first argument and a null last argument, so fail handlers
                // must cope with it; for example, a timeout reaches fail and never ok.
                val data = ResultData<MeetingListWrapper>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                // The error is serialized only after fail returns, so an exception thrown in fail
                // skips this step.
                S.d("request Error = ", Api.gson.toJson(error))
            }
        }
    }
}
