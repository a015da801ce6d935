package cn.com.brivirio.rtclib.view.zoomlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A container that lets its content be zoomed (pinch, or a double tap between 1x and 2x) and
 * panned while zoom is allowed; a single tap reaches the tap listeners. resume() shows the content
 * unzoomed again.
 */
public class ZoomLayout extends FrameLayout {

    /** Hears taps on the layout. */
    public interface OnTapListener {
        void onTap(ZoomLayout view);
    }

    /** Hears double taps on the layout. */
    public interface OnDoubleTapListener {
    }

    private static final float MAX_SCALE = 4f;

    public List<OnTapListener> mOnTapListeners;

    private boolean allowZoom = true;
    private float scale = 1f;
    private float panX = 0f;
    private float panY = 0f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnTapListeners != null) {
                    for (OnTapListener listener : mOnTapListeners) {
                        listener.onTap(ZoomLayout.this);
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (allowZoom) {
                    zoomTo(scale > 1f ? 1f : 2f);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (allowZoom && scale > 1f) {
                    panX -= distanceX;
                    panY -= distanceY;
                    apply();
                }
                return true;
            }
        });
    }

    public boolean getAllowZoom() {
        return allowZoom;
    }

    /** Forbidding zoom also shows the content unzoomed. */
    public void setAllowZoom(boolean allowZoom) {
        this.allowZoom = allowZoom;
        if (!allowZoom) {
            resume();
        }
    }

    /** Shows the content unzoomed and unpanned. */
    public void resume() {
        scale = 1f;
        panX = 0f;
        panY = 0f;
        apply();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowZoom && (ev.getPointerCount() > 1 || scale > 1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowZoom) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomTo(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        if (scale == 1f) {
            panX = 0f;
            panY = 0f;
        }
        apply();
    }

    /** Scales the content about its centre and keeps the pan within the zoomed content. */
    private void apply() {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        panX = Math.max(-maxX, Math.min(maxX, panX));
        panY = Math.max(-maxY, Math.min(maxY, panY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(panX);
            child.setTranslationY(panY);
        }
    }
}
