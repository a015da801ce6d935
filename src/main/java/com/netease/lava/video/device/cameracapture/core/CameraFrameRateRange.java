/*
 * Holds a mutable min and max frame rate that are compared by value; toString prints each value
 * divided by 1000.
 */
package com.netease.lava.video.device.cameracapture.core;

/**
 * 摄像头采集视频帧率范围
 */
public class CameraFrameRateRange {

    public int min;
    public int max;

    public CameraFrameRateRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CameraFrameRateRange)) {
            return false;
        }
        CameraFrameRateRange otherFramerate = (CameraFrameRateRange) obj;
        return min == otherFramerate.min && max == otherFramerate.max;
    }

    @Override
    public int hashCode() {
        // Example: min 15000 and max 30000 give 1 + 983055000 + 30000 = 983085001.
        return 1 + 65537 * min + max;
    }

    @Override
    public String toString() {
        return "[" + (min / 1000.0f) + ":" + (max / 1000.0f) + "]";
    }
}
