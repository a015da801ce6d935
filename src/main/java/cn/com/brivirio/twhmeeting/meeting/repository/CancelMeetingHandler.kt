/*
 * Reacts to a finished request whose body parses to ResultData<Any>, sending the outcome to the
 * callbacks in an ApiDSL or to EventBus. The class is itself a function of request, response and
 * result, so it can be passed where such a callback is expected. It first passes the URL and each
 * signed parameter to S.i, then branches on success or failure and, on success, on the result's
 * code.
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

class CancelMeetingHandler(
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
                    // Code 200003 goes only to the default EventBus, so neither dsl.ok nor
                    // dsl.fail runs for it.
                    200003 -> EventBus.getDefault().post(resultData)
                    else -> dsl.fail?.invoke(resultData)
                }
            }
            is Result.Failure -> {
                val ex = result.error
                dsl.fail?.invoke(ResultData(-1, "request failure", "请求异常，请检查网络设置", null))
                S.i("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
