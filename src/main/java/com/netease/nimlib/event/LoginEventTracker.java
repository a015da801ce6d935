/*
 * Tracks the "login" event through EventReporter: a manual login starts tracking under the
 * account, pushed login events are added to it or close it when finished, and a stop request ends
 * it. When an app context exists, the stop is posted to a handler one second later, and a newer
 * stop request removes the previously posted task from the handler. The stop time is captured when
 * the request is made and carried into the delayed task. Without a context the stop is reported at
 * once, and every entry point catches and logs its exceptions.
 */
package com.netease.nimlib.event;

import android.content.Context;
import android.os.Handler;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.ExceptionLogger;
import com.netease.nimlib.concurrent.handler.HandlerFactory;
import com.netease.nimlib.event.login.LoginEvent;
import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.tracking.EventReporter;

/**
 * login过程中的事件追踪
 */
public class LoginEventTracker {

    /**
     * Last stop task posted to the handler, kept so the next stop call can remove it if it has not
     * run yet.
     */
    private Runnable pendingStopTask = null;

    public static LoginEventTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public void startTrackLoginEvent(LoginInfo loginInfo) {
        try {
            // A null loginInfo throws inside the try and is only logged, so tracking never starts.
            EventReporter.startTrackEvent("login", loginInfo.getAccount(), "manual_login");
        } catch (Exception e) {
            ExceptionLogger.logError(e, "startTrackLoginEvent Exception = ", e);
        }
    }

    /**
     * 收到云端推送的loginEvent
     */
    public void receivePushLoginEvent(LoginEvent event) {
        try {
            // A finished push closes the login event with that push, and any other push is
            // appended to it.
            if (event.isFinished()) {
                EventReporter.finishWithPushEvent("login", event);
            } else {
                EventReporter.addPushEvent("login", event);
            }
        } catch (Exception e) {
            ExceptionLogger.logError(e, "receivePushLoginEvent Exception = ", e);
        }
    }

    public void stopTrackLoginEvent(boolean success) {
        try {
            Context context = AppContext.getContext();
            if (context != null) {
                // Taken now rather than when the runnable runs, so the one-second delay is not
                // counted in the reported stop time.
                long stopTime = System.currentTimeMillis();
                Logger2.log("stopTrackLoginEvent stopTime = " + stopTime);
                Handler handler = HandlerFactory.getHandler(context);

                // Example: stop(false) and then stop(true) 300 ms later remove the first task if
                // it is still queued, leaving only the second result and its own time.
                if (this.pendingStopTask != null) {
                    handler.removeCallbacks(this.pendingStopTask);
                }

                // 取消尚未执行的任务，延迟1秒后结束追踪
                handler.postDelayed(this.pendingStopTask = new StopLoginEventRunnable(success, stopTime), 1000);
            } else {
                // With no context there is no handler, so the stop is reported immediately at the
                // current time.
                EventReporter.stopTrackEvent("login", success);

            }

        } catch (Exception e) {
            ExceptionLogger.logError(e, "stopTrackLoginEvent Exception = ", e);
        }
    }

    /**
     * Holds the outcome and stop time from the moment of the request until the delayed run.
     */
    public class StopLoginEventRunnable implements Runnable {
        private boolean success;
        private long stopTime;

        public StopLoginEventRunnable(boolean success, long stopTime) {
            this.success = success;
            this.stopTime = stopTime;
        }

        @Override
        public void run() {
            try {
                // Failures here are written only to Logger2, not to ExceptionLogger.
                EventReporter.stopTrackEventAt("login", this.success, stopTime);
            } catch (Exception e) {
                Logger2.log("StopLoginEventRunnable Exception = " + e);
            }

        }
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily.
     */
    public static class SingletonHolder {
        private static final LoginEventTracker instance = new LoginEventTracker();

        public static LoginEventTracker getInstance() {
            return SingletonHolder.instance;
        }
    }
}
