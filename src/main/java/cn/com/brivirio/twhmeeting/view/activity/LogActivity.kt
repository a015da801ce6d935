/*
 * Shows a scrollable text page with the user profile followed by a crash log file from the app
 * cache, and the toolbar's left button closes it; initViewModel must set userViewModel before
 * initView reads it, or the profile shows as null.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.text.method.ScrollingMovementMethod

import androidx.lifecycle.ViewModelProvider

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityLogBinding
import cn.com.brivirio.twhmeeting.model.UserViewModel

import com.gyf.immersionbar.ImmersionBar

import com.hjq.bar.OnTitleBarListener

import java.io.File

class LogActivity : AppBaseActivity<ActivityLogBinding>(R.layout.activity_log) {
    var userViewModel: UserViewModel? = null
    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {
            }

            override fun onRightClick() {
            }
        })
        val b = ImmersionBar.with(this)
        b.statusBarColor(R.color.transparent)
        b.init()
        // Lets the TextView scroll long log text on its own.
        binding.tvLog.movementMethod = ScrollingMovementMethod()
        val logSb = StringBuffer()
        // If userViewModel or profile is null, the nullable toString yields "null"; three newlines
        // separate it from the log.
        logSb.append("${userViewModel?.profile.toString()}\n\n\n")
        val logFile = File(cacheDir.absolutePath + "/twh_meeting_crash_log")
        // When the file is absent nothing is added, so only the profile appears; otherwise the
        // whole file is read into memory as UTF-8.
        if (!logFile.exists()) {
            logSb.append("")
        } else {
            logSb.append(logFile.readText(charset = Charsets.UTF_8))
        }
        binding.tvLog.text = logSb
    }

    override fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    companion object {

    }


}
