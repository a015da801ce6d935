package cn.com.brivirio.rtclib.view.zoomlayout;

import android.graphics.RectF;

public class ZoomUtils {

    /**
     * 使用给定的坐标对RectF进行初始化，并使它们的值四舍五入
     *
     * @param r  要初始化的RectF
     * @param left   左坐标
     * @param top    上端坐标
     * @param right  右坐标
     * @param bottom 下端坐标
     */
    public static void setRect(RectF r, float left, float top, float right, float bottom) {
        // Math.round on floats rounds half up, so 1.5f gives 2 and -1.5f gives -1; the results are
        // stored back as floats.
        r.set(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

}
