package cn.com.brivirio.rtclib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.brivirio.toolkit.R
import cn.com.brivirio.rtclib.ext.isHost
import cn.com.brivirio.rtclib.helper.VideoViewHelper
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * One member's tile: the member's video while it is on and the member is in the RTC channel,
 * otherwise the avatar; the name, a host label and the microphone state over it. A highlighted
 * tile (the active speaker) gets a border.
 */
class MemberVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnDoubleClickListener {
        fun onDoubleTap(e: MotionEvent)

        fun onSingleTapUp(e: MotionEvent)
    }

    private val videoView = NERoomVideoView(context)
    private val videoViewHelper by lazy { VideoViewHelper() }
    private var onDoubleClickListener: OnDoubleClickListener? = null
    private val highlightPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.color_green_2dc26b)
    }

    var highlight = false

    /** Width to height of the tile; above 0 the height follows the width. */
    var aspectRatio = 0f

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = onDoubleClickListener != null

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClickListener?.onDoubleTap(e)
            return onDoubleClickListener != null
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onDoubleClickListener?.onSingleTapUp(e)
            return onDoubleClickListener != null
        }
    })

    init {
        val overlay = LayoutInflater.from(context).inflate(R.layout.layout_member_view, this, false) as ViewGroup
        overlay.addView(videoView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(overlay)
        setWillNotDraw(false)
    }

    fun setOnDoubleClickListener(listener: OnDoubleClickListener?) {
        onDoubleClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    /** Shows [member] (nothing for null): its video, or its avatar when the video is off. */
    fun refreshVideoView(member: NERoomMember?) {
        val showVideo = member != null && member.isVideoOn && member.isInRtcChannel
        videoView.visibility = if (showVideo) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivMemberAvatar).visibility = if (showVideo || member == null) View.GONE else View.VISIBLE
        if (showVideo) {
            videoViewHelper.showMainStreamVideo(member?.uuid, videoView, NEVideoStreamType.HIGH)
        }
        val name = member?.name ?: ""
        findViewById<TextView>(R.id.tvSmallNickName).text = if (showVideo) "" else name
        findViewById<TextView>(R.id.tvBottomSmallNickName).text = name
        val host = if (member?.isHost() == true) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tvRoleHost).visibility = host
        findViewById<View>(R.id.tvBigRoleHost).visibility = host
        findViewById<ImageView>(R.id.ivCenterVolume).isSelected = member?.isAudioOn == true
        findViewById<ImageView>(R.id.ivBottomVolume).isSelected = member?.isAudioOn == true
        findViewById<View>(R.id.llCenterAudio).visibility = if (showVideo || member == null) View.GONE else View.VISIBLE
        findViewById<View>(R.id.llBottomAudio).visibility = if (member == null) View.GONE else View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio <= 0f) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (highlight) {
            val inset = highlightPaint.strokeWidth / 2
            canvas.drawRect(inset, inset, width - inset, height - inset, highlightPaint)
        }
    }
}
