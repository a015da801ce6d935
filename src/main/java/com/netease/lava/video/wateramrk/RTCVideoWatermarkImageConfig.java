/*
 * Carries image watermark settings: opacity, size, offsets, a list of image paths, a refresh rate
 * and a loop flag. The constructor fills every public field. Native code reads the fields back
 * through the annotated getters, each of which returns its field unchanged, so a field changed
 * after construction is what native code sees on its next read.
 */
package com.netease.lava.video.wateramrk;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.util.ArrayList;

/**
 * 视频水印图片参数
 */
@Keep
public class RTCVideoWatermarkImageConfig {
    /**
     * 水印透明度
     **/
    public float wmAlpha;

    /**
     * 水印宽高
     **/
    public int wmWidth;
    public int wmHeight;

    /**
     * 水平方向偏移量
     **/
    public int offsetX;

    /**
     * 竖直方向偏移量
     **/
    public int offsetY;

    /**
     * 图片路径列表
     **/
    public ArrayList<String> imagePaths;

    /**
     * 图片的刷新帧率
     **/
    public int fps;

    /**
     * 图片是否循环
     **/
    public boolean loop;


    public RTCVideoWatermarkImageConfig(float wmAlpha, int wmWidth, int wmHeight, int offsetX, int offsetY, ArrayList<String> imagePaths,
                                        int fps, boolean loop) {
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The caller's list is stored by reference, not copied, so adding or removing paths
        // afterwards changes what imagePaths() returns.
        this.imagePaths = imagePaths;
        this.fps = fps;
        this.loop = loop;
    }

    @CalledByNative
    @Keep
    public int fps() {
        return fps;
    }

    @CalledByNative
    @Keep
    public ArrayList<String> imagePaths() {
        return imagePaths;
    }

    @CalledByNative
    @Keep
    public boolean loop() {
        return loop;
    }

    @CalledByNative
    @Keep
    public int offsetX() {
        return offsetX;
    }

    @CalledByNative
    @Keep
    public int offsetY() {
        return offsetY;
    }

    @Override
    public String toString() {
        // Lists every field, with the paths printed through the list's own toString.
        return "RTCVideoWatermarkImageConfig{" +
                "wmAlpha=" + wmAlpha +
                ", wmWidth=" + wmWidth +
                ", wmHeight=" + wmHeight +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                ", imagePaths=" + imagePaths +
                ", fps=" + fps +
                ", loop=" + loop +
                '}';
    }

    @CalledByNative
    @Keep
    public float wmAlpha() {
        return wmAlpha;
    }

    @CalledByNative
    @Keep
    public int wmHeight() {
        return wmHeight;
    }

    @CalledByNative
    @Keep
    public int wmWidth() {
        return wmWidth;
    }
}
