/*
 * Describes a virtual background for native code: a source type, an image path, a color value and
 * a blur degree for a custom image. Each field has a getter and setter annotated for native calls,
 * and the fields are also public, so Java code can assign them directly without the setters.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCVirtualBackgroundSource {
    //背景图片路径
    public String source = null;

    //背景色的颜色值
    public int color;

    //自定义背景图的模糊度
    public int blur_degree;

    //背景源类型
    public int backgroundSourceType;

    @Keep
    @CalledByNative
    public int getBackgroundSourceType() {
        return backgroundSourceType;
    }

    @Keep
    @CalledByNative
    public int getBlurDegree() {
        return blur_degree;
    }

    @Keep
    @CalledByNative
    public int getColor() {
        return color;
    }

    @Keep
    @CalledByNative
    public String getSource() {
        return source;
    }

    @Keep
    @CalledByNative
    public void setBackgroundSourceType(int backgroundSourceType) {
        this.backgroundSourceType = backgroundSourceType;
    }

    @Keep
    @CalledByNative
    public void setBlurDegree(int blur_degree) {
        this.blur_degree = blur_degree;
    }

    @Keep
    @CalledByNative
    public void setColor(int color) {
        this.color = color;
    }

    @Keep
    @CalledByNative
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, and a null source prints as
        // source='null' because string concatenation turns null into that text.
        return "RTCVirtualBackgroundSource{" +
                "backgroundSourceType=" + backgroundSourceType +
                ", color=" + color +
                ", source='" + source + '\'' +
                ", blur_degree=" + blur_degree +
                '}';
    }
}
