/*
 * Handles the reply to a feedback upload. It logs the URL and every signed parameter, then turns
 * the Fuel result into exactly one call on the dsl. A parsed reply goes to ok or fail by its code.
 * A failed request goes to fail with a fixed ResultData, so the dsl's callbacks see one shape
 * either way.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.net.UploadDsl
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class CommitFeedBackCallback(private val signedParams: MutableList<Pair<Any, Any>>, private val dsl: UploadDsl<String>) : Function3<Request, Response, Result<ResultData<String>, FuelError>, Unit> {
    override fun invoke(request: Request, response: Response, result: Result<ResultData<String>, FuelError>) {
        S.log("upload Url = ${request.url}")
        signedParams.forEach {
            S.log("upload Params ${it.first} / ${it.second}")
        }
        when (result) {
            is Result.Success -> {
                val resultData = result.value
                S.log("upload OK = ${Api.gson.toJson(resultData)}")
                // Only code 100001 counts as success; any other code from a parsed reply goes to
                // fail.
                if (resultData.code == 100001) {
                    // ok and fail are optional; a dsl that left one unset simply gets no call for
                    // that outcome.
                    dsl.ok?.invoke(resultData)
                } else {
                    dsl.fail?.invoke(resultData)
                }
            }

            is Result.Failure -> {
                val errorData = result.error
                // Transport or parse failures become a code -1 result, so fail always receives a
                // ResultData. The FuelError is only logged.
                val resultData =
                    ResultData<String>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(resultData)
                // The error is logged after fail runs, so an exception thrown inside fail skips
                // this log line.
                S.log("upload Error = ${Api.gson.toJson(errorData)}")
            }
        }
    }
}
