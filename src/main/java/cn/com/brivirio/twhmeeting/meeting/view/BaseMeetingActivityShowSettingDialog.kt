/*
 * Opens the setting's URL with an ACTION_VIEW intent started from the meeting activity, so the
 * system chooses an app to handle the link.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.content.Intent
import android.net.Uri

import androidx.databinding.ViewDataBinding

import cn.com.brivirio.twhmeeting.meeting.data.bean.MeetingSetting

class BaseMeetingActivityShowSettingDialog(
    private val activity: BaseMeetingActivity<ViewDataBinding>,
    private val setting: MeetingSetting
) : () -> Unit {
    override fun invoke() {
        val url = setting.url
        // The URL string is parsed as it is, and no scheme check is made first.
        val uri = Uri.parse(url)
        activity.startActivity(Intent(Intent.ACTION_VIEW,uri))
    }
}
