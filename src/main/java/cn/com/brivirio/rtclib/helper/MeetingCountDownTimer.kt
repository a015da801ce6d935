/*
 * Runs a fixed 45-second countdown whose one-second ticks do nothing and calls the optional
 * onFinish lambda when it ends. Each start builds and starts a new timer and stores it in
 * countDownTimer.
 */
package cn.com.brivirio.rtclib.helper

import android.os.CountDownTimer

/**
 * 倒计时，结束时回调 onFinish
 * */
class MeetingCountDownTimer(
    private val onFinish: (() -> Unit)? = null
) {
    var countDownTimer: CountDownTimer? = null
    private val millisInFuture = 45 * 1000L
    private val countDownInterval = 1000L

    /**
     * 开始倒计时计数
     * */
    public fun start() {
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                this@MeetingCountDownTimer.onFinish?.invoke()
            }
        }.start()
    }
}
