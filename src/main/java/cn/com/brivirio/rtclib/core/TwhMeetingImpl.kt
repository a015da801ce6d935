/*
 * Joins a meeting through the MeetingKit singleton on a main-thread coroutine scope and reports
 * the outcome to the caller as a State. A join that fails with code 9001 re-initializes the kit
 * and starts a fresh join attempt. Those retries are bounded by the tryTimes counter, which is
 * shared by every join this instance starts. Returning to a meeting goes through a launch intent
 * instead of the kit.
 */
package cn.com.brivirio.rtclib.core

import cn.com.brivirio.rtclib.MeetingApi
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.MeetingKit
import cn.com.brivirio.rtclib.core.room.data.JoinRoomOptions
import cn.com.brivirio.rtclib.core.room.data.JoinRoomParams
import cn.com.brivirio.rtclib.data.MeetingOption
import cn.com.brivirio.rtclib.data.MeetingParams
import cn.com.brivirio.rtclib.helper.LauncherUtils
import cn.com.brivirio.rtclib.helper.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TwhMeetingImpl : MeetingApi {

    /**
     * SupervisorJob keeps one failed join coroutine from cancelling the scope for later joins.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var listener: ((String) -> Unit)? = null

    fun initialize(
        appKey: String?,
        apiBase: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        MeetingKit.get().initialize(appKey, apiBase, callback)
    }

    /** Logs the room-kit account out; the callback hears whether that worked. */
    fun logout(callback: ((Boolean) -> Unit)? = null) {
        MeetingKit.get().logout(callback)
    }

    /**
     * Retries left for the 9001 path across all joins of this instance; each retry takes one, and
     * once it reaches 0 no further retry is made.
     */
    private var tryTimes = 3

    fun joinMeeting(
        params: MeetingParams,
        option: MeetingOption?,
        callback: ((State<Void>) -> Unit)?
    ) {
        scope.launch {
            val displayName = params.displayName
            // A missing password or meeting id becomes an empty string for JoinRoomParams, while
            // the raw meetingId is still what MeetingKit receives.
            val password = params.password ?: ""
            val joinParams = JoinRoomParams(
                params.meetingId ?: "",
                displayName,
                params.avatar,
                password
            )
            TwhMeeting.log("joinParams = $joinParams")
            val result = MeetingKit.get().joinMeeting(
                params.meetingId,
                joinParams,
                JoinRoomOptions()
            )
            if (result.isSuccess) {
                callback?.invoke(State.Success(""))
            } else {
                if (result.code == 9001) {
                    // Re-initialize the kit and retry joining
                    MeetingKit.get().initialize(null, null) {
                        // Example: with tryTimes at 3, a 9001 failure launches a new join and
                        // leaves 2; once it is 0, or re-initialization reports false, the original
                        // error is delivered.
                        if (it && tryTimes > 0) {
                            joinMeeting(params = params, option = option, callback = callback)
                            tryTimes--
                        } else {
                            callback?.invoke(
                                State.Error(
                                    result.code,
                                    result.message ?: "加入房间失败"
                                )
                            )

                        }
                    }
                } else {
                    callback?.invoke(
                        State.Error(
                            result.code,
                            result.message ?: "加入房间失败"
                        )
                    )
                }
            }
        }
    }

    override fun returnToMeeting(
        pkg: String,
        targetClass: Class<out Any>,
        callback: ((State<Void>) -> Unit)?
    ) {
        LauncherUtils.getLaunchMeetingIntent(pkg, targetClass.name).send()
    }

}
