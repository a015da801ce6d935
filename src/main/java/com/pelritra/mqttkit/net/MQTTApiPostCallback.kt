/*
 * Handles the end of a signed POST. It logs the URL and each signed param, then splits the outcome
 * between the dsl callbacks: a parsed reply goes to ok or fail by its code, and a Fuel failure
 * becomes a synthetic result sent to fail.
 */
package com.pelritra.mqttkit.net

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.pelritra.mqttkit.data.MQTTResultData
import com.pelritra.mqttkit.utils.MQTTSys

internal class MQTTApiPostCallback(
    val api: MQTTApi,
    private val signedParams: List<Pair<String, Any>>,
    val dsl: MQTTApiDSL<Any>
) : (Request, Response, Result<MQTTResultData<Any>, FuelError>) -> Unit {
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<MQTTResultData<Any>, FuelError>
    ) {
        MQTTSys.log(api, "request Url = ${request.url}")
        signedParams.map { param ->
            MQTTSys.log(api, "request Params ${param.first} / ${param.second}")
        }
        when (result) {
            is Result.Success -> {
                val data = result.get() as MQTTResultData<Any>
                MQTTSys.log(api, "request OK = ${api.gson.toJson(data)}")
                // Only code 100001 counts as success; every other server code goes to fail with
                // the parsed body.
                when (data.code) {
                    100001 -> {
                        dsl.ok?.invoke(data)
                    }
                    else -> {
                        dsl.fail?.invoke(data)
                    }
                }
            }

            is Result.Failure -> {
                val error = result.getException()
                // Code -1 gives fail handlers the same MQTTResultData shape for network or parse
                // errors as for server errors.
                val data =
                    MQTTResultData<Any>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(data)

                MQTTSys.log(api, "request Error = ${api.gson.toJson(error)}")
            }
        }
    }

}
