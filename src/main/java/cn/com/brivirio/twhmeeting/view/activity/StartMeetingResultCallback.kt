/*
 * Reads the RoomParams that StartMeetingActivity returns and passes them to the caller's lambda,
 * only when data is present and the result is RESULT_OK.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import cn.com.brivirio.rtclib.core.room.data.RoomParams
import cn.com.brivirio.twhmeeting.base.activity.BaseActivity

class StartMeetingResultCallback(
    private val activityCallback: ((roomParams: RoomParams?) -> Unit)
) : BaseActivity.OnActivityCallback {
    override fun onActivityResult(data: Intent?, resultCode: Int) {
        data ?: return
        if (resultCode == Activity.RESULT_OK) {
            data.apply {
                //需要根据版本判断
                val array: RoomParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("key_intent_meeting_option", RoomParams::class.java)
                } else {
                    data.getParcelableExtra("key_intent_meeting_option")
                }
                activityCallback(array)
            }
        }
    }
}
