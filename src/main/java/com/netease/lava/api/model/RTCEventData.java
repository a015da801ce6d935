/*
 * Holds one event pushed from the SDK's native side: a pop result code, a data string and a
 * timestamp, read and written through accessors annotated for native calls. Instances come only
 * from obtain, since the constructor is private. obtain takes an instance from a shared
 * soft-reference queue when one is present and still reachable, otherwise allocates one, and
 * resets it either way.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 由SDK内部push event返回的数据
 */
public class RTCEventData {

    private static final int MAX_CACHE_SIZE = 2;
    /**
     * Soft references let the garbage collector clear queued instances under memory pressure, so a
     * polled entry can yield null and obtain must then allocate.
     */
    private static Queue<SoftReference<RTCEventData>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    private static final Object mPoolSync = new Object();

    private int popResult;
    private String data;
    private long timestamp;

    private RTCEventData() {
        // no-op
    }

    @Keep
    @CalledByNative
    public static RTCEventData obtain() {
        RTCEventData event;
        synchronized (mPoolSync) {
            if (mPool.size() > 0) {
                event = mPool.poll().get();
            } else {
                event = null;
            }

            if (event == null) {
                event = new RTCEventData();
            }

            // Reset runs inside the lock on both paths, so the caller always gets zero, null and
            // zero rather than a previous event's values.
            event.reset();
        }

        return event;
    }

    private void reset() {
        popResult = 0;
        data = null;
        timestamp = 0;
    }

    @Keep
    @CalledByNative
    public String getData() {
        return data;
    }

    @Keep
    @CalledByNative
    public int getPopResult() {
        return popResult;
    }

    @Keep
    @CalledByNative
    public long getTimestamp() {
        return timestamp;
    }

    @Keep
    @CalledByNative
    public void setData(String data) {
        this.data = data;
    }

    @Keep
    @CalledByNative
    public void setPopResult(int popResult) {
        this.popResult = popResult;
    }

    @Keep
    @CalledByNative
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
