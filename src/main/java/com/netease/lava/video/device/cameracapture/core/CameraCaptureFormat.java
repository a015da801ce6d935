/*
 * Describes one camera capture mode as a width, height and frame-rate range, with the pixel layout
 * fixed to NV21. frameSize derives the byte count of one NV21 frame from the two dimensions.
 * equals and hashCode compare width, height and the range's min and max, and the two annotated int
 * getters are exposed for calls from native code.
 */
package com.netease.lava.video.device.cameracapture.core;

import android.graphics.ImageFormat;

import com.netease.lava.base.annotation.Keep;
import com.netease.lava.webrtc.CalledByNative;

/**
 * 摄像头采集组件视频采集格式
 */
public class CameraCaptureFormat {
    public final int width;
    public final int height;
    public final CameraFrameRateRange framerate;
    /**
     * Neither constructor sets this, so every instance reports NV21.
     */
    public final int imageFormat = ImageFormat.NV21;

    public CameraCaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
        this.width = width;
        this.height = height;
        this.framerate = new CameraFrameRateRange(minFramerate, maxFramerate);
    }

    public CameraCaptureFormat(int width, int height, CameraFrameRateRange framerate) {
        this.width = width;
        this.height = height;
        // The given range object is stored as-is, so later changes to its public min or max also
        // change this format's equality and hash.
        this.framerate = framerate;
    }

    // Calculates the frame size of this snapshot format.
    public int frameSize() {
        return frameSize(width, height, ImageFormat.NV21);
    }

    // Calculates the frame size of the specified image format. Currently only
    // supporting ImageFormat.NV21.
    // The size is width * height * bits per pixel / 8.
    public static int frameSize(int width, int height, int imageFormat) {
        if (imageFormat != ImageFormat.NV21) {
            throw new UnsupportedOperationException(
                    "Don't know how to calculate "
                            + "the frame size of non-NV21 image formats.");
        }
        // NV21 has 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460800 bytes.
        return (width * height * ImageFormat.getBitsPerPixel(imageFormat)) / 8;
    }

    @Keep
    @CalledByNative
    public int getHeight() {
        return height;
    }

    @Keep
    @CalledByNative
    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // With a range of 15000..30000 this prints 1280x720@[15.0:30.0].
        return width + "x" + height + "@" + framerate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CameraCaptureFormat)) {
            return false;
        }
        CameraCaptureFormat otherFormat = (CameraCaptureFormat) obj;
        return width == otherFormat.width && height == otherFormat.height
                && framerate.equals(otherFormat.framerate);
    }

    @Override
    public int hashCode() {
        // Example: width 2, height 3 and range 0..0 (hash 1) give 1 + (2*65497+3)*251 + 1 =
        // 32880249.
        return 1 + (width * 65497 + height) * 251 + framerate.hashCode();
    }
}
