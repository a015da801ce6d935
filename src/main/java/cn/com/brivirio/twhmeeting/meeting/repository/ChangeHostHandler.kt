/*
 * Receives the request, response and parsed ResultData<Any> for this call and turns them into
 * exactly one outcome: dsl.ok, dsl.fail or an EventBus post. The URL and signed parameters are
 * sent to S.i before dispatch. A null parameter value still prints, as the text "null", through
 * the string template. Because ok and fail are called with ?., an unset callback silently drops
 * that outcome.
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

class ChangeHostHandler(
    private val signedParams: List<Pair<String, String?>>?, private val dsl: ApiDSL<Any>
) :
    (Request, Response, Result<ResultData<Any>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<Any>, FuelError>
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
                    200003 -> EventBus.getDefault().post(resultData)
                    else -> dsl.fail?.invoke(resultData)
                }
            }
            is Result.Failure -> {
                val ex = result.error
                // A transport failure produces a fixed ResultData with code -1 and null data, so
                // fail cannot see the FuelError, which only reaches the Gson dump below.
                dsl.fail?.invoke(ResultData(-1, "request failure", "请求异常，请检查网络设置", null))
                S.i("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
