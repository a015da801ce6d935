/*
 * Carries text watermark settings: content, font file, font color and size, opacity, box size,
 * background color and offsets. Native code reads them through the annotated getters, each of
 * which returns its field. The constructor assigns all ten fields, so the initial values on the
 * field declarations are always overwritten and only its arguments count. Both colors arrive as
 * int and are stored as long through CommonUtils.intToUnsignedLong, and native code reads them as
 * long.
 */
package com.netease.lava.video.wateramrk;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;
import com.netease.lava.base.util.CommonUtils;

/**
 * 视频水印文字参数
 */
@Keep
public class RTCVideoWatermarkTextConfig {
    /**
     * 文字水印
     **/
    public String content;

    /**
     * 字体位置，绝对路径
     **/
    public String fontPath;

    /**
     * 字体颜色
     **/
    public long fontColor = -1L;

    /**
     * 字体大小
     **/
    public int fontSize = 10;

    /**
     * 水印透明度
     **/
    public float wmAlpha = 1.0f;

    /**
     * 水印宽度
     **/
    public int wmWidth = 0;

    /**
     * 水印的背景色
     **/
    public long wmColor = -2004318072L;

    /**
     * 水印高度
     **/
    public int wmHeight = 0;

    /**
     * 水平方向偏移量
     **/
    public int offsetX = 0;

    /**
     * 竖直方向偏移量
     **/
    public int offsetY = 0;


    /**
     * Argument order differs from the timestamp config: here wmAlpha and wmWidth come before
     * wmColor. Several int arguments also sit side by side, so swapped values compile without
     * error.
     */
    public RTCVideoWatermarkTextConfig(String content, String fontPath, int fontColor, int fontSize, float wmAlpha, int wmWidth, int wmColor,
                                       int wmHeight, int offsetX, int offsetY) {
        this.content = content;
        this.fontPath = fontPath;
        this.fontColor = CommonUtils.intToUnsignedLong(fontColor);
        this.fontSize = fontSize;
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmColor = CommonUtils.intToUnsignedLong(wmColor);
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @CalledByNative
    @Keep
    public String content() {
        return content;
    }

    @CalledByNative
    @Keep
    public long fontColor() {
        return fontColor;
    }

    @CalledByNative
    @Keep
    public String fontPath() {
        return fontPath;
    }

    @CalledByNative
    @Keep
    public int fontSize() {
        return fontSize;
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
        // Log lines use the label NERtcVideoWatermarkTextConfig, not the class name, and the
        // colors print as their stored long values.
        return "NERtcVideoWatermarkTextConfig{" +
                "content='" + content + '\'' +
                ", fontPath='" + fontPath + '\'' +
                ", fontColor=" + fontColor +
                ", fontSize=" + fontSize +
                ", wmAlpha=" + wmAlpha +
                ", wmWidth=" + wmWidth +
                ", wmColor=" + wmColor +
                ", wmHeight=" + wmHeight +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                '}';
    }

    @CalledByNative
    @Keep
    public float wmAlpha() {
        return wmAlpha;
    }

    @CalledByNative
    @Keep
    public long wmColor() {
        return wmColor;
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
