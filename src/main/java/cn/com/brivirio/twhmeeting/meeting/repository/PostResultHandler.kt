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

class PostResultHandler(
    private val signedParams: List<Pair<String, String>>?,
    private val dsl: ApiDSL<Any>
) :
    Function3<Request, Response, Result<ResultData<Any>, FuelError>, Unit> {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<Any>, FuelError>
    ) {
        S.log("request Url = " + request.url)
        // The mapped list is discarded; only the logging happens. A null signedParams skips it.
        signedParams?.map { p ->
            S.log("request Params " + p.first + " / " + p.second)
        }
        when (result) {
            is Result.Failure -> {
                val error = result.error
                // Built from -1, fixed messages and null. fail runs before the error is logged, so
                // an exception in fail stops that log line.
                val copy = ResultData<Any>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(copy)
                S.log("request Error = " + Api.gson.toJson(error))
            }
            is Result.Success -> {
                val data = result.value
                // apply logs the full reply and then yields the code, so every successful reply is
                // logged before the match.
                when (data.code.apply {
                    S.log("request OK = " + Api.gson.toJson(data))
                }) {
                    100001 -> {
                        dsl.ok?.invoke(data)
                    }
                    200003 -> {
                        // No callback fires here; for example, a reply with code 200003 reaches
                        // only EventBus subscribers.
                        EventBus.getDefault().post(data)
                    }
                    else -> {
                        dsl.fail?.invoke(data)
                    }
                }
            }
        }
    }
}
