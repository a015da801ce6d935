/*
 * A singleton that passes each pushed OperationResult to EventReporter.reportPushEvent. Any
 * exception is caught and logged, so a failed report never reaches the caller.
 */
package com.netease.nimlib.event;

import com.netease.nimlib.ExceptionLogger;
import com.netease.nimlib.event.result.OperationResult;
import com.netease.nimlib.tracking.EventReporter;

/**
 * 将推送的事件转交给事件上报处理
 */
public class PushEventDispatcher {

    public static PushEventDispatcher getInstance() {
        return PushEventDispatcher.SingletonHolder.getInstance();
    }

    public void receivePushEvent(OperationResult event) {
        try {
            EventReporter.reportPushEvent(event);
        } catch (Exception e) {
            ExceptionLogger.logError(e, "receivePushEventError Exception = ", e);
        }
    }

    /**
     * The instance is created when this holder is first used.
     */
    public static class SingletonHolder {
        private static final PushEventDispatcher instance = new PushEventDispatcher();

        public static PushEventDispatcher getInstance() {
            return PushEventDispatcher.SingletonHolder.instance;
        }
    }
}
