/*
 * Wraps an RTC video view in a frame layout so callers get a plain Android view. The inner view is
 * created with its field and added full-size during construction. Each setter forwards straight to
 * it, and the scaling setter first translates the local enum into the RTC library's enum.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.video.NERtcVideoView

open class NERoomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Public and mutable, but assigning a new view later does not add it to the layout; only the
     * instance created here is attached by initView.
     */
    var rtcVideoView: NERtcVideoView = NERtcVideoView(context)

    private fun initView() {
        addView(rtcVideoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setMirror(mirror: Boolean) {
        rtcVideoView.setMirror(mirror)
    }

    fun setScalingType(scalingType: VideoScalingType) {
        // The when covers every enum constant, so adding a constant fails compilation until a
        // mapping is added here.
        val type = when (scalingType) {
            VideoScalingType.SCALE_ASPECT_FIT -> IVideoRender.ScalingType.SCALE_ASPECT_FIT
            VideoScalingType.SCALE_ASPECT_FILL -> IVideoRender.ScalingType.SCALE_ASPECT_FILL
            VideoScalingType.SCALE_ASPECT_BALANCED -> IVideoRender.ScalingType.SCALE_ASPECT_BALANCED
        }
        rtcVideoView.setScalingType(type)
    }

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
        rtcVideoView.setZOrderMediaOverlay(isMediaOverlay)
    }

    enum class VideoScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /**
     * Kotlin runs initializers in declaration order, and this block comes after the rtcVideoView
     * initializer, so the view already exists when initView adds it.
     */
    init {
        initView()
    }
}
