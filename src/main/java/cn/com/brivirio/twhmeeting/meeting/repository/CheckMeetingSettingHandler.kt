/*
 * Dispatches the parsed result of a request that returns ResultData<MeetingSetting>. The parsing
 * is paired with CheckMeetingSettingDeserializer, whose output arrives here as a Result. Success
 * is split three ways by code, and failure always reaches dsl.fail with a synthetic code -1
 * result. The URL and any signed parameters go to S.i first, whichever branch follows.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

class CheckMeetingSettingHandler(
    private val signedParams: List<Pair<String, String?>>?, private val dsl: ApiDSL<MeetingSetting>
) :
    (Request, Response, Result<ResultData<MeetingSetting>, FuelError>) -> Unit {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingSetting>, FuelError>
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
                    // For example, code 100001 calls dsl.ok, 200003 posts to EventBus, and any
                    // other value, such as 0, calls dsl.fail with the server's own ResultData.
                    100001 -> dsl.ok?.invoke(resultData)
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
