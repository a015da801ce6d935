/*
 * Opens SplashActivity and finishes itself at once, so it never stays on screen, then shows the
 * crash hint toast with this activity as context.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R

//应用崩溃后跳转的重启Activity
class RestartActivity :AppCompatActivity() {

    companion object{
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this@RestartActivity, SplashActivity::class.java))

        finish()

        //提示
        getString(R.string.common_crash_hint)
            .let{ S.toastWarning(this, it) }

    }
}
