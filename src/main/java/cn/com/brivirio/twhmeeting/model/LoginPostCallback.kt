/*
 * Completes a Fuel login request whose body was parsed into ResultData<UserProfile>. It logs the
 * URL and every signed parameter, then routes the outcome by response code. Transport failures
 * become a code -1 ResultData passed to dsl.fail, so callers handle network errors and rejected
 * logins through one callback shape.
 */
package cn.com.brivirio.twhmeeting.model

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.UserProfile
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

/**
 * 登录请求实现 Handler
 *
 * @param signedParams 用户登录参数
 * @param dsl 请求处理相关
 */
class LoginPostCallback(private val signedParams: List<Pair<*, *>>?, private val dsl: ApiDSL<UserProfile>) :
    (Request, Response, Result<ResultData<UserProfile>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<UserProfile>, FuelError>
    ) {
        S.e("request Url = ${request.url}")
        // A null parameter list skips this logging; each pair is logged as first / second, exactly
        // as given.
        signedParams?.forEach {
            S.e("request Params ${it.first} / ${it.second}")
        }

        when (result) {
            is Result.Success -> {
                val respData = result.value
                S.e("request OK = ${Api.gson.toJson(respData)}")

                // 100001 交给 ok 回调，200003 通过 EventBus 分发，其余交给 fail 回调
                when (respData.code) {
                    100001 -> dsl.ok?.invoke(respData)
                    // This code reaches neither dsl callback; only EventBus subscribers to
                    // ResultData receive it.
                    200003 -> EventBus.getDefault().post(respData)
                    else -> dsl.fail?.invoke(respData)
                }

            }
            is Result.Failure -> {
                val ex = result.error
                // The message field holds fixed user-facing text; the FuelError is not passed to
                // the callback, only serialized to the log afterwards.
                val errBean = ResultData<UserProfile>(
                    -1,
                    "request failure",
                    "请求异常，请检查网络设置",
                    null
                )
                dsl.fail?.invoke(errBean)

                S.e("request Error = ${Api.gson.toJson(ex)}")
            }
        }
    }

}
