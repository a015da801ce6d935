/*
 * Completion handler for an upload request. It logs the URL and each signed parameter, then routes
 * a parsed ResultData to the DSL's ok or fail callback according to its type. A FuelError becomes
 * a fixed fail result.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.toolkit.net.UploadDsl
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/**
 * UploadResultCallback ：请求回复回调
 */
class UploadResultCallback(private val signedParams: List<Pair<*, *>>, private val dsl: UploadDsl) :
    (Request, Response, Result<ResultData<String>, FuelError>) -> Unit {
    override operator fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<String>, FuelError>
    ) {
        S.log("upload Url = ${request.url}")
        signedParams.forEach {
            S.log("upload Params ${it.first} / ${it.second}")
        }
        when (result) {
            is Result.Success -> {
                val resultData = result.value
                S.log("upload OK = ${Api.gson.toJson(resultData)}")
                // Only type 100001 reaches ok. Every other type goes to fail with the server's own
                // data unchanged.
                when (resultData.type) {
                    100001 -> {
                        dsl.ok?.invoke(resultData)
                    }

                    else -> {
                        dsl.fail?.invoke(resultData)
                    }
                }
            }

            is Result.Failure -> {
                val ex = result.error
                // A FuelError becomes a locally built ResultData carrying a user-facing network
                // message, so fail handlers always receive the same shape. The FuelError itself is
                // only logged, after fail has run.
                val data =
                    ResultData<String>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)
                S.log("upload Error = ${Api.gson.toJson(ex)}")
            }
        }
    }
}
