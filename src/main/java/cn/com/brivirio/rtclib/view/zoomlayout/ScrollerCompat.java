/*
 * Abstract base with two nested variants; only GingerScroller, marked for API level 9, carries
 * state: a public OverScroller.
 */
package cn.com.brivirio.rtclib.view.zoomlayout;

import android.annotation.TargetApi;
import android.widget.OverScroller;

public abstract class ScrollerCompat {

    public static class PreGingerScroller extends ScrollerCompat {

    }

    @TargetApi(9)
    public static class GingerScroller extends ScrollerCompat {
        public OverScroller mScroller;

    }
}
