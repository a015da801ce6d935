/*
 * Shows video frames on a TextureView by handing every frame to a SurfaceEglRenderer created when
 * the view is constructed. The view is its own SurfaceTexture listener: the texture becoming
 * available creates the EGL surface, and its destruction releases it. init must run on the main
 * thread to start the renderer with a shared EGL context and drawer. The RendererEvents callbacks
 * this view receives are forwarded to the optional listener given to init. A resolution change
 * also stores the rotated frame size and requests a layout, so that onMeasure can size the view
 * through the VideoLayoutMeasure.
 */
package com.netease.lava.video.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglRenderer;
import com.netease.lava.webrtc.GlRectDrawer;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.SurfaceEglRenderer;
import com.netease.lava.webrtc.ThreadUtils;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;

import java.util.concurrent.CountDownLatch;

/**
 * TextureView可以用来显示视频的视频渲染器。可以很容易地将视频叠加绘制画在View上面。
 */
public class TextureViewRenderer extends TextureView
        implements TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents {
    private static final String TAG = "TextureViewRenderer";

    // 实际执行渲染逻辑的渲染器对象
    private SurfaceEglRenderer eglRenderer;
    /**
     * Set in init; every forwarding callback checks it for null, so events that arrive before
     * init, or with a null listener, are dropped.
     */
    private RendererCommon.RendererEvents rendererEvents;
    /**
     * Prefix for log lines and the renderer's name; it starts as the view's resource entry name
     * and setLogName replaces it.
     */
    private String resourceName;

    // 视频旋转后的宽高
    private int rotatedFrameWidth;
    /**
     * Frame size after rotation, read by onMeasure; init resets it to zero until the next
     * resolution change.
     */
    private int rotatedFrameHeight;

    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure =
            new RendererCommon.VideoLayoutMeasure();

    public TextureViewRenderer(Context context) {
        super(context);
        setup();
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private String getResourceName() {
        try {
            // A view with no ID, or an ID not tied to a resource, throws NotFoundException here,
            // so the name falls back to an empty string.
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void logD(String string) {
        Logging.d(TAG, resourceName + string);
    }

    private void postOrRun(Runnable r) {
        // Runs the task inline on the main thread and otherwise queues it on the view, so the work
        // always ends up on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    private void setup() {
        resourceName = getResourceName();
        eglRenderer = new SurfaceEglRenderer(resourceName);
        this.setSurfaceTextureListener(this);
    }

    public void addFrameListener(final EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void addFrameListener(final EglRenderer.FrameListener listener, float scale,
                                 final RendererCommon.GlDrawer drawerParam) {
        eglRenderer.addFrameListener(listener, scale, drawerParam);
    }

    public void clearImage() {
        eglRenderer.clearImage();
    }

    public void init(final EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }


    public void init(final EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     final int[] configAttributes, RendererCommon.GlDrawer drawer) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        // Clears any frame size from an earlier session until a new resolution change arrives.
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        eglRenderer.init(sharedContext, this, configAttributes, drawer);
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    // VideoSink interface.
    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }

        // Quarter turns swap the axes: 640x480 at rotation 90 becomes 480 wide and 640 high, while
        // 0 and 180 keep 640x480; any other rotation value also swaps.
        int rotatedWidth = (rotation == 0 || rotation == 180) ? videoWidth : videoHeight;
        int rotatedHeight = (rotation == 0 || rotation == 180) ? videoHeight : videoWidth;
        // The callback may come on any thread, so the fields are written and layout is requested
        // on the main thread, where onMeasure reads them.
        postOrRun(() -> {
            rotatedFrameWidth = rotatedWidth;
            rotatedFrameHeight = rotatedHeight;
            requestLayout();
        });
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Passes the laid-out width over height, e.g. 1080x1920 gives 0.5625; the division is in
        // float, so a zero height yields Infinity or NaN rather than an exception.
        eglRenderer.setLayoutAspectRatio((float) (right - left) / (bottom - top));
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        // Combines the parent's measure specs with the rotated frame size and the current scaling
        // type.
        final Point size =
                videoLayoutMeasure.measure(widthSpec, heightSpec, rotatedFrameWidth, rotatedFrameHeight);
        setMeasuredDimension(size.x, size.y);
        logD("onMeasure(). New size: " + size.x + "x" + size.y);
    }

    @Override
    public void onReceivedFps(int i) {
        if (rendererEvents != null) {
            rendererEvents.onReceivedFps(i);
        }

    }

    @Override
    public void onRenderError(String s) {
        if (rendererEvents != null) {
            rendererEvents.onRenderError(s);
        }
    }

    @Override
    public void onRendererFps(int i) {
        if (rendererEvents != null) {
            rendererEvents.onRendererFps(i);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        eglRenderer.createEglSurface(surface);
        logD("onSurfaceTextureAvailable:  size: " + width + "x" + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        logD("surfaceDestroyed");
        ThreadUtils.checkIsOnMainThread();
        final CountDownLatch completionLatch = new CountDownLatch(1);
        // The renderer counts down the latch once it has let go of the surface, and the main
        // thread waits for that, ignoring interrupts, before returning.
        eglRenderer.releaseEglSurface(completionLatch::countDown);
        ThreadUtils.awaitUninterruptibly(completionLatch);
        // Returning true lets TextureView release the SurfaceTexture itself, which is why the
        // renderer must be finished with it first.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        logD("onSurfaceTextureSizeChanged:  size: " + width + "x" + height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void release() {
        eglRenderer.release();
    }

    public void removeFrameListener(final EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    /* 设置日志名字 */
    public void setLogName(String uid) {
        // Replaces the log prefix, e.g. uid 42 gives "uid: 42 :", and renames the renderer to
        // match.
        resourceName = "uid: " + uid + " :";
        if (eglRenderer != null) {
            eglRenderer.setName(resourceName);
        }
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    /* 设置fps统计上报间隔 */
    public void setReportFpsInterval(long ms) {
        if (eglRenderer != null) {
            eglRenderer.setReportFpsInterval(ms);
        }
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        videoLayoutMeasure.setScalingType(scalingType);
        // A new layout pass makes onMeasure apply the changed scaling type.
        requestLayout();
    }

    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation,
                               RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
        requestLayout();
    }
}
