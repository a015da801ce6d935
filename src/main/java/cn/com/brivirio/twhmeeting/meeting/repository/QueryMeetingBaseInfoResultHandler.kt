package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.rtclib.data.MeetingBaseInfo
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.greenrobot.eventbus.EventBus

class QueryMeetingBaseInfoResultHandler(
    private val signedParams: List<Pair<String, String>>?,
    private val dsl: ApiDSL<MeetingBaseInfo>
) :
    Function3<Request, Response, Result<ResultData<MeetingBaseInfo>, FuelError>, Unit> {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ResultData<MeetingBaseInfo>, FuelError>
    ) {
        S.log("request Url = " + request.url)
        // Used only for its logging side effect; with null, no parameters are logged.
        signedParams?.map { p ->
            S.log("request Params " + p.first + " / " + p.second)
        }
        when (result) {
            is Result.Failure -> {
                val error = result.error
                // -1, two fixed messages and null replace the FuelError, so fail always sees a
                // ResultData. The error is only logged, and only after fail returns.
                val copy = ResultData<MeetingBaseInfo>(-1, "request failure", "请求异常，请检查网络设置", null)
                dsl.fail?.invoke(copy)
                S.log("request Error = " + Api.gson.toJson(error))
            }
            is Result.Success -> {
                val data = result.value
                // The block inside apply logs the whole reply as JSON; apply then returns the code
                // unchanged for matching.
                when (data.code.apply {
                    S.log("request OK = " + Api.gson.toJson(data))
                }) {
                    100001 -> {
                        dsl.ok?.invoke(data)
                    }
                    200003 -> {
                        // Callers waiting on ok or fail get no call for 200003.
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
