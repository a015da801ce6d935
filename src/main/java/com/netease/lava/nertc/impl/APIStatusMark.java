/*
 * Tracks one pending API call of a given type. It records when the user made the call and, for a
 * positive timeout, schedules a check on the shared misc handler. The task runs through action(),
 * either inline or posted to the action handler, and then done() marks the call finished. done()
 * and timeOut() report to an optional listener, and the holder can attach parameters to the mark.
 */
package com.netease.lava.nertc.impl;

import android.os.Handler;
import android.util.Log;

import com.netease.lava.api.Trace;
import com.netease.lava.base.thread.CancelableTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class APIStatusMark {
    public enum APIType {
        SET_CLIENT_ROLE,
        START_CHANNEL_MEDIA_RELAY,
        UPDATE_CHANNEL_MEDIA_RELAY
    }
    private static final String LOG_TAG = "APIStatusMark";
    private static final long DEFAULT_TIME_OUT = 5000;
    /**
     * Shared across all marks so each mark gets a distinct id in its log lines, starting at 1.
     */
    private static final AtomicInteger ATOMIC_INTEGER = new AtomicInteger(0);
    private final APIType apiType;
    private final long userCallTime;
    private final CancelableTask apiActionTask;
    private final long timeOutMs;
    private final long id;
    /**
     * A one-shot flag set by done(), so the listener's apiDone fires at most once per mark.
     */
    private AtomicBoolean hadDone = new AtomicBoolean(false);
    private ArrayList<Object> paramList = new ArrayList<>();
    private boolean timeOutActionDirectly = false;

    private Handler actionHandler;

    public static interface APIStatusListener {
        void apiDone(APIStatusMark mark);

        void apiMarkTimeout(APIStatusMark mark);
    }

    private APIStatusListener apiStatusListener;

    public APIStatusMark(Handler actionHandler, APIType apiType, CancelableTask apiActionTask) {
        this(actionHandler, apiType, apiActionTask, DEFAULT_TIME_OUT);
    }

    public APIStatusMark(Handler actionHandler, APIType apiType, CancelableTask apiActionTask, long timeOutMs) {
        // A zero or negative timeout schedules no check. The lambda reads the listener only when
        // it fires, so a listener set after construction still hears the timeout.
        if (timeOutMs > 0) {
            SharedThread.getMisc().getHandler().postDelayed(()-> {
                timeOut();
            }, timeOutMs);
        }
        this.actionHandler = actionHandler;
        this.apiType = apiType;
        this.userCallTime = System.currentTimeMillis();
        this.apiActionTask = apiActionTask;
        this.timeOutMs = timeOutMs;
        this.id = ATOMIC_INTEGER.incrementAndGet();
        logI("ctor");
    }

    private void logE(String msg) {
        Trace.e(LOG_TAG, "[ " + apiType + "#" + id + " ] , " + msg);
    }

    private void logI(String msg) {
        Trace.i(LOG_TAG, "[ " + apiType + "#" + id + " ] , " + msg);
    }

    private void timeOut() {
        // timeOut() does not set the done flag, so done() can still run and notify later.
        if (hadDone()) return;
        logI("timeOut");
        if (apiStatusListener == null)
            return;
        apiStatusListener.apiMarkTimeout(this);
    }

    private AtomicBoolean isActioning = new AtomicBoolean(false);
    public void action() {
        if (hadDone()) return;
        // markAction() lets only one concurrent caller through; the others return while
        // isActioning is held.
        if (!markAction()) return;
        try {
            if (apiActionTask != null) {
                logI("action");
                if (actionHandler == null) {
                    apiActionTask.run();
                    done();
                } else {
                    // When the task is posted, finally clears isActioning as soon as posting
                    // returns, and done() runs later on the handler thread after the task.
                    actionHandler.post(() -> {
                        apiActionTask.run();
                        done();
                    });
                }
            } else {
                done();
            }
        } catch (Exception e) {
            logE("action exception: " + Log.getStackTraceString(e));
        } finally {
            isActioning.set(false);
        }
    }

    public void addPara(Object p) {
        paramList.add(p);
    }

    /**
     * @return true if this call marked the API as done
     */
    public boolean done() {
        // compareAndSet makes only the first caller return true and trigger apiDone.
        boolean ret = hadDone.compareAndSet(false, true);
        if (ret) {
            logI("done, timeout: " + hadTimeout());
            if (apiStatusListener != null) {
                apiStatusListener.apiDone(this);
            }
        }
        return ret;
    }

    public APIType getApiType() {
        return apiType;
    }

    public ArrayList<Object> getParamList() {
        return paramList;
    }

    public boolean hadDone() {
        return hadDone.get();
    }

    public boolean hadTimeout() {
        // With timeOutMs 5000, a call made 6000 ms ago returns true. With a timeout of 0 or less,
        // any elapsed time above 0 ms counts as timed out.
        return (System.currentTimeMillis() - userCallTime) > timeOutMs;
    }

    public boolean inActioning() {
        // True only after markAction() succeeds and before done() sets the flag.
        return isActioning.get() && !hadDone();
    }

    public boolean isTimeOutActionDirectly() {
        return timeOutActionDirectly;
    }

    public boolean markAction() {
        return  isActioning.compareAndSet(false, true);
    }

    public void setAPIStatusListener(APIStatusListener l) {
        this.apiStatusListener = l;
    }

    public void timeOutActionDirectly(boolean b) {
        timeOutActionDirectly = b;
    }
}
