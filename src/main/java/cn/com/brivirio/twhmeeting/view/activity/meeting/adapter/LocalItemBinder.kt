/*
 * Binds the local row of the meeting list: a large MemberVideoView with a small one laid over it.
 * The two members shown are kept in the binder's bigMember and smallMember fields, and the holder
 * always draws from these fields rather than from the item. convert, onChildClick and
 * updateBigSmallView set or swap the fields, then call the holder to show or hide the small view
 * and refresh both videos. The holder also listens to MemberObserver for audio and volume changes
 * and matches each uuid against the two fields. Several methods assume the row sits at adapter
 * position 0.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.brivirio.rtclib.helper.MemberObserver
import cn.com.brivirio.rtclib.helper.canRenderShareScreen
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.rtclib.view.zoomlayout.ZoomLayout
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.BigSmallMember
import cn.com.brivirio.twhmeeting.meeting.data.event.SingleTapEvent

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.kit.roomkit.api.NERoomMember

import org.greenrobot.eventbus.EventBus

class LocalItemBinder : BaseItemBinder<BigSmallMember, LocalItemBinder.MyViewHolder>() {
    /**
     * Shared by every holder of this binder. Callbacks and delayed refreshes read it when they
     * run, so a change here decides what the next refresh draws.
     */
    var bigMember: NERoomMember? = null
    var smallMember: NERoomMember? = null
    override fun convert(holder: MyViewHolder, data: BigSmallMember) {
        // The fields are set before the holder calls because showSmall, updateBig and updateSmall
        // read them, not data.
        smallMember = data.small
        bigMember = data.big
        holder.showSmall()
        holder.updateBig()
        holder.updateSmall()
    }

    inner class MyViewHolder(view: View) : BaseViewHolder(view), MemberObserver.MemberAudioObserver {
        val bigView: MemberVideoView = getView(R.id.bigView)
        val smallView: MemberVideoView = getView(R.id.smallView)
        val zoomLayout: ZoomLayout = getView(R.id.zoomLayout)

        val smallIvVolume: ImageView? = smallView.findViewById(R.id.ivBottomVolume)
        val bigBottomIvVolume: ImageView? = bigView.findViewById(R.id.ivBottomVolume)
        val bigIvVolume: ImageView? = bigView.findViewById(R.id.ivCenterVolume)

        init {
            // Observers are registered here with the uuids of item 0 when the holder is created;
            // updateBigSmallView registers the members it sets later.
            val data = this@LocalItemBinder.adapter.data.getOrNull(0) as? BigSmallMember
            MemberObserver.instance.addObserver(data?.big?.uuid, this)
            MemberObserver.instance.addObserver(data?.small?.uuid, this)

            // Only the small view is a child-click target, so tapping it reaches onChildClick,
            // which swaps the two members.
            addChildClickViewIds(smallView.id)

            bigView.setOnDoubleClickListener(object : MemberVideoView.OnDoubleClickListener {
                override fun onDoubleTap(e: MotionEvent) {
                }

                override fun onSingleTapUp(e: MotionEvent) {
                    EventBus.getDefault().post(SingleTapEvent())
                }
            })
            // The listener list may start as null, so it is created before the handler is added. A
            // single tap on the zoom layout posts the same event as a tap on the big view.
            zoomLayout.apply {
                if (mOnTapListeners == null) mOnTapListeners = ArrayList()
                mOnTapListeners!!.add { EventBus.getDefault().post(SingleTapEvent()) }
            }
        }

        override fun onAudioChanged(uuid: String?) {
            with(this@LocalItemBinder) {
                // Small is checked first, so if both fields hold the same uuid only the small icon
                // changes. Only the big view's centre icon is updated, not its bottom one.
                if (uuid == smallMember?.uuid)
                    updateVolumeState(smallIvVolume, smallMember)
                else if (uuid == bigMember?.uuid)
                    updateVolumeState(bigIvVolume, bigMember)
            }
        }

        override fun onVolumeChanged(volume: Int, uuid: String?) {
            with(this@LocalItemBinder) {
                if (uuid == smallMember?.uuid)
                    // The volume is passed as the image level, which picks the matching level of
                    // the icon's drawable.
                    smallIvVolume?.setImageLevel(volume)
                else if (uuid == bigMember?.uuid)
                    bigIvVolume?.setImageLevel(volume)
            }
        }

        override fun onActiveChanged(uuid: String?) {
        }

        /**
         * A null member leaves the icon unchanged; otherwise the selected state follows whether
         * the member's audio is on.
         */
        fun updateVolumeState(volume: ImageView?, member: NERoomMember?) {
            if (member == null) return
            volume?.apply { isSelected = member.isAudioOn }
        }

        fun showSmall() {
            with(this@LocalItemBinder) {
                if (smallMember == null) {//无数据->使用终止动画
                    if (smallView.visibility == View.VISIBLE) {//动画开始之前检查当前是否可见
                        // The view shrinks toward its centre over 500 ms; visibility is set to
                        // GONE at the end of this method, right after the animation starts.
                        val hideAnim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                        hideAnim.duration = 500
                        smallView.startAnimation(hideAnim)
                    }
                } else {//有数据->使用显示动画
                    if (smallView.visibility != View.VISIBLE) {//动画开始之前检查当前是否可见

                        // The view starts 140 pixels right of its place and slides in,
                        // overshooting with tension 3; fillAfter holds it at the end position.
                        val displayScreenX = 140f

                        val showAnim = TranslateAnimation(displayScreenX, 0f, 0f, 0f)
                        showAnim.duration = 500
                        showAnim.fillAfter = true
                        showAnim.interpolator = OvershootInterpolator(3f)
                        smallView.startAnimation(showAnim)
                    }
                }

                // Hidden when there is no small member or the big one is rendering a shared screen
                val hideSmall = smallMember == null || bigMember?.canRenderShareScreen() == true
                // Example: with a small member set and a big member not rendering a share, the
                // view is VISIBLE; clearing the small member gives GONE.
                smallView.visibility = if (hideSmall) View.GONE else View.VISIBLE
            }
        }

        fun updateBig() {
            showSmall()

            with(this@LocalItemBinder) {
                updateVolumeState(bigIvVolume, bigMember)
                updateVolumeState(bigBottomIvVolume, bigMember)
                // The refresh runs 50 ms later and reads bigMember at that moment, so a swap made
                // in between is what gets drawn.
                itemView.postDelayed({
                    bigView.refreshVideoView(bigMember)
                }, 50)
                zoomLayout.resume()
                // Zoom is allowed only while the big member is sharing its screen.
                zoomLayout.allowZoom = bigMember?.isSharingScreen == true
            }
        }

        fun updateSmall() {
            showSmall()

            with(this@LocalItemBinder) {
                updateVolumeState(smallIvVolume, smallMember)
                itemView.postDelayed({
                    smallView.refreshVideoView(smallMember)
                }, 50)
            }
        }
    }

    override fun onChildClick(holder: MyViewHolder, view: View, data: BigSmallMember, position: Int) {
        // Only the binder fields are swapped; adapter.data[0] keeps the original order, while
        // MeetingMemberAdapter.bigSmall reports the swapped pair.
        val big = bigMember
        bigMember = smallMember
        smallMember = big

        holder.showSmall()
        holder.updateBig()
        holder.updateSmall()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_member_local, parent, false)
        return MyViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: MyViewHolder) {
        S.innerLog("切换页面  onViewAttachedToWindow local")
        updateSmallViewLayout()
    }

    /**
     * Returns the views of the row laid out at position 0, or nulls when there is no RecyclerView,
     * no layout manager, or no view at that position.
     */
    fun getBigSmallViewPair(): Pair<MemberVideoView?, MemberVideoView?> {
        val r = adapter.recyclerViewOrNull
        val lm = r?.layoutManager
        return if (r == null || lm == null) {
            Pair(null, null)
        } else {
            val holder = lm.findViewByPosition(0)
            Pair(holder?.findViewById<MemberVideoView>(R.id.bigView), holder?.findViewById<MemberVideoView>(R.id.smallView))
        }
    }

    /**
     * A null item leaves the fields and data unchanged but still notifies position 0. Payload 2 is
     * sent before payload 1, so convert runs updateBig and then updateSmall.
     */
    fun updateBigSmallView(item: BigSmallMember?) {
        if (item != null) {
            val (big, small) = item
            val holder = adapter.recyclerViewOrNull?.findViewHolderForAdapterPosition(0) as? MyViewHolder
            if (holder != null) {
                MemberObserver.instance.addObserver(big?.uuid, holder)
                MemberObserver.instance.addObserver(small?.uuid, holder)
            }
            bigMember = big
            smallMember = small
            adapter.data[0] = item
        }
        adapter.notifyItemChanged(0, 2)
        adapter.notifyItemChanged(0, 1)
    }

    fun updateSmallViewLayout() {
        val vSmall = getBigSmallViewPair().second

        if (vSmall == null) return
        val params = vSmall.layoutParams as? ConstraintLayout.LayoutParams
        // The width is 22% of the constrained width and the height comes from the ratio. Example:
        // a 1000 px parent gives a 220 px wide small view, about 124 px tall in landscape.
        params?.matchConstraintPercentWidth = 0.22f
        if (ScreenUtil.isLand(context))
            params?.dimensionRatio = "16:9"
        else
            params?.dimensionRatio = "9:16"
    }

    override fun convert(
        holder: MyViewHolder,
        data: BigSmallMember,
        payloads: List<Any>
    ) {
        super.convert(holder, data, payloads)

        // Each payload is cast to Int, so only integers may be sent. 0 and 1 refresh the small
        // side, 2 refreshes the big side, and other numbers do nothing.
        payloads.forEach { payload ->
            when (payload as Int) {
                0, 1 -> {
                    holder.updateSmall()
                }
                2 -> {
                    holder.updateBig()
                }
            }
        }
    }

    companion object
}
