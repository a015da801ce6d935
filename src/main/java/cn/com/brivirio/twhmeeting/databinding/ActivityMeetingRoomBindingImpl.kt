/*
 * Binds the meeting room layout to a MeetingRoomViewModel and a share-member string, and tracks
 * what needs refreshing in a bit set of dirty flags. Setters and LiveData observers OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those flags under the
 * lock, reads only the values whose bits are set, and pushes visibility, text, drawables and tags
 * to the views. Click listeners built in init route back through _internalCallbackOnClick by
 * source id, which toggles view-model LiveData or the speakerphone. Bit 0x200 marks a full refresh
 * and is set once at construction.
 */
package cn.com.brivirio.twhmeeting.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.impl.NEMeetingRtcImpl
import cn.com.brivirio.rtclib.helper.RtcContext
import cn.com.brivirio.rtclib.view.MemberVideoView
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.binding.BindingAdapter
import cn.com.brivirio.twhmeeting.enums.MeetingSoundType
import cn.com.brivirio.twhmeeting.generated.callback.OnClickListener
import cn.com.brivirio.twhmeeting.utils.ScreenRotateDetector
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import me.relex.circleindicator.CircleIndicator3

class ActivityMeetingRoomBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ActivityMeetingRoomBinding(bindingComponent, root, bindings[11] as ImageView?, bindings[10] as ImageView?, bindings[17] as ConstraintLayout?, bindings[13] as ShapeConstraintLayout?, bindings[8] as Group?, bindings[20] as CircleIndicator3?, bindings[21] as AppCompatImageView?, bindings[3] as AppCompatImageView?, bindings[22] as AppCompatImageView?, bindings[7] as AppCompatImageView?, bindings[6] as ConstraintLayout?, bindings[27] as ShapeConstraintLayout?, bindings[2] as ConstraintLayout?, bindings[24] as AppCompatTextView?, bindings[30] as ShapeLinearLayout?, bindings[14] as ConstraintLayout?, bindings[12] as LinearLayout?, bindings[33] as ShapeLinearLayout?, bindings[1] as TextView?, bindings[0] as ConstraintLayout?, bindings[25] as RecyclerView?, bindings[9] as RecyclerView?, bindings[18] as ViewPager2?, bindings[4] as AppCompatImageView?, bindings[36] as ImageView?, bindings[29] as ShapeTextView?, bindings[5] as AppCompatTextView?, bindings[23] as AppCompatTextView?, bindings[37] as ShapeTextView?, bindings[15] as ShapeTextView?, bindings[16] as MemberVideoView?), OnClickListener.Listener {
    /**
     * Holds the pending-change bits, which are read and written only inside synchronized(this):
     * 0x1 barrage LiveData, 0x2 vm, 0x4 join result, 0x8 lock-screen LiveData, 0x20 shareMember,
     * 0x100 vm property 6 (meeting number), 0x200 everything. It starts at -1, with all bits set,
     * until invalidateAll in init replaces it with 0x200.
     */
    var mDirtyFlags = -1L
    /**
     * Each click callback's second constructor argument is the source id that
     * _internalCallbackOnClick switches on: 1 sound, 2 camera, 3 barrage, 4 lock.
     */
    val mCallback3: OnClickListener
    val mCallback4: OnClickListener
    val mCallback1: OnClickListener
    val mCallback2: OnClickListener

    /**
     * Collects the 38 views under view into an array whose higher slots come from sViewsWithIds;
     * the primary constructor then casts each slot to the typed view field of the base binding.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 38, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Sets only the full-refresh bit 0x200, which every read mask in executeBindings includes, so
     * the next pass recomputes all values and also attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * Turns an observer notification into a dirty bit. localFieldId is the slot passed to
     * updateRegistration or updateLiveDataRegistration: 0 barrage LiveData, 1 vm, 2 join result, 3
     * lock-screen LiveData. Returning true asks the base class to rebind; an unhandled fieldId
     * returns false and causes no rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmSwitchMeetingBarrageVisibleLiveData(fieldId)
            1 -> return onChangeVm(fieldId)
            2 -> return onChangeVmJoinMeetingResultLiveData(fieldId)
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onChangeVmSwitchMeetingBarrageVisibleLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    /**
     * fieldId 0 means the whole vm changed and sets the same bit as setVm. fieldId 6 sets only
     * 0x100, so executeBindings re-reads vm.meetingNum and the member-count text without touching
     * the LiveData-driven views.
     */
    fun onChangeVm(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                return true
            }
            6 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100
                }
                return true
            }
        }
        return false
    }

    fun onChangeVmJoinMeetingResultLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * An unknown id returns false, so callers can tell that the variable does not belong to this
     * layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 7 is the id of the shareMember variable, 8 the id of vm
        if (7 == variableId) {
            setShareMember(variable as String?)
        } else if (8 == variableId) {
            setVm(variable as MeetingRoomViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x20 is read only by the share banner blocks in executeBindings.
     */
    override fun setShareMember(shareMember: String?) {
        this.mShareMember = shareMember
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * Registers vm in slot 1 before storing it, so property changes on the model reach onChangeVm.
     * Bit 0x2 falls in the barrage, meeting-number, join-result and lock masks, so every
     * vm-derived value is read again.
     */
    override fun setVm(vm: MeetingRoomViewModel?) {
        updateRegistration(1, vm)
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so changes that arrive during the pass
     * set fresh bits for another rebind instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val vm = mVm
        val shareMember = mShareMember
        var barrageVisibility = 0
        var meetingNum: String? = null
        var joinedVisibility = 0
        var loadingVisibility = 0
        var btnRotateTag: String? = null
        var btnLockDrawable: Drawable? = null
        var btnRotateVisibility = 0
        // 0x30F is the union of every vm-dependent bit. When none is set, all view-model reads are
        // skipped, and the apply blocks below, whose masks are subsets of this one, also skip.
        if (dirtyFlags and 0x30FL != 0L) {
            if (dirtyFlags and 0x203L != 0L) {
                // read vm.switchMeetingBarrageVisibleLiveData.value
                val switchMeetingBarrageVisibleLiveData = vm?.switchMeetingBarrageVisibleLiveData
                // Re-registering slot 0 on each read makes the observer follow whichever LiveData
                // the current vm exposes. A null vm or a null value falls back to false, which
                // hides the barrage.
                updateLiveDataRegistration(0, switchMeetingBarrageVisibleLiveData)
                val switchMeetingBarrageVisibleLiveDataGetValue = switchMeetingBarrageVisibleLiveData?.value ?: false
                dirtyFlags = dirtyFlags or (if (switchMeetingBarrageVisibleLiveDataGetValue) 0x800L else 0x400L)
                barrageVisibility = if (switchMeetingBarrageVisibleLiveDataGetValue) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x302L != 0L && vm != null) {
                meetingNum = vm.meetingNum
            }
            // For example, a join result of true gives joinedVisibility VISIBLE and
            // loadingVisibility GONE, so the tip, toolbar and bottom bar appear and the loading
            // view hides; false or null does the opposite.
            if (dirtyFlags and 0x206L != 0L) {
                // read vm.joinMeetingResultLiveData.value
                val vmJoinMeetingResultLiveData = vm?.joinMeetingResultLiveData
                updateLiveDataRegistration(2, vmJoinMeetingResultLiveData)
                val vmJoinMeetingResultLiveDataGetValue = vmJoinMeetingResultLiveData?.value ?: false
                dirtyFlags = dirtyFlags or (if (vmJoinMeetingResultLiveDataGetValue) 0x22000L else 0x11000L)
                joinedVisibility = if (vmJoinMeetingResultLiveDataGetValue) View.VISIBLE else View.GONE
                loadingVisibility = if (vmJoinMeetingResultLiveDataGetValue) View.GONE else View.VISIBLE
            }
            // When locked, the rotate button gets the tag "gone", btnLock gets the locked icon and
            // the rotate button is hidden. When unlocked, the tag is "share", the icon is the
            // unlocked one and the button is visible. The drawable is resolved with btnLock's
            // context.
            if (dirtyFlags and 0x20AL != 0L) {
                // read vm._lockScreenLiveData.value
                val vmLockScreenLiveData = vm?._lockScreenLiveData
                updateLiveDataRegistration(3, vmLockScreenLiveData)
                val lockScreenLiveDataGetValue = vmLockScreenLiveData?.value ?: false
                dirtyFlags = dirtyFlags or (if (lockScreenLiveDataGetValue) 0xA80000L else 0x540000L)
                btnRotateTag = if (lockScreenLiveDataGetValue) "gone" else "share"
                btnLockDrawable = AppCompatResources.getDrawable(btnLock.context, if (lockScreenLiveDataGetValue) R.drawable.icon_screen_lock else R.drawable.icon_screen_unlock)
                btnRotateVisibility = if (lockScreenLiveDataGetValue) View.GONE else View.VISIBLE
            }
        }
        var shareMemberMeetingNum: String? = null
        var llShareVisibility = 0
        // A null shareMember hides the share banner; otherwise the banner shows, and its text is
        // the member name followed by a fixed suffix.
        if (dirtyFlags and 0x220L != 0L) {
            shareMemberMeetingNum = shareMember + "正在共享屏幕"
            dirtyFlags = dirtyFlags or (if (shareMember == null) 0x8000L else 0x4000L)
            llShareVisibility = if (shareMember == null) View.GONE else View.VISIBLE
        }
        // The listeners and the action-bar margin depend on no value, so they are applied only on
        // the full refresh from invalidateAll.
        if (dirtyFlags and 0x200L != 0L) {
            btnLock.setOnClickListener(mCallback4)
            ivMeetingSound.setOnClickListener(mCallback1)
            ivSwitchBarrage.setOnClickListener(mCallback3)
            BindingAdapter.actionBarMargin(llShareContainer, 10)
            switchCamera.setOnClickListener(mCallback2)
        }
        if (dirtyFlags and 0x20AL != 0L) {
            btnLock.setImageDrawable(btnLockDrawable)
            btnRotate.setTag(btnRotateTag)
            btnRotate.setVisibility(btnRotateVisibility)
        }
        if (dirtyFlags and 0x206L != 0L) {
            cslTip.setVisibility(joinedVisibility)
            layoutBottomAction.setVisibility(joinedVisibility)
            layoutToolbar.setVisibility(joinedVisibility)
            loading.setVisibility(loadingVisibility)
        }
        if (dirtyFlags and 0x203L != 0L) {
            groupCloseBarrage.visibility = barrageVisibility
            rvMeetingBarrage.setVisibility(barrageVisibility)
        }
        if (dirtyFlags and 0x220L != 0L) {
            llShare.setVisibility(llShareVisibility)
            TextViewBindingAdapter.setText(tvScreenShareMember, shareMemberMeetingNum)
        }
        // Runs both when the vm is replaced (0x2) and when only its property 6 changes (0x100).
        if (dirtyFlags and 0x302L != 0L) {
            TextViewBindingAdapter.setText(tvMeetingMembersNumber, meetingNum)
        }
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int) {
        // Each branch acts only when a vm is bound, so clicks made before setVm are ignored.
        when (sourceId) {
            // Flips the lock flag, with null counting as unlocked so the first click locks. It
            // then posts a matching tip and copies the new state into ScreenRotateDetector.lock.
            // The LiveData write also notifies slot 3, which refreshes the lock icon and the
            // rotate button.
            4 -> {
                val vm = mVm
                if (vm != null) {
                    val vmLockScreenLiveData = vm._lockScreenLiveData
                    val booleanValue = vmLockScreenLiveData.value
                    vmLockScreenLiveData.value = !(booleanValue ?: false)
                    vm.tipLiveData.value = if (vmLockScreenLiveData.value == true) "画面已锁定，无法翻转屏幕" else "画面已解锁，允许翻转屏幕"
                    ScreenRotateDetector.lock = vm._lockScreenLiveData.value ?: false
                }
            }
            2 -> {
                val vm = mVm
                if (vm != null) {
                    vm.switchCamera()
                }
            }
            // Earpiece and speaker routes toggle the speakerphone on the room's RTC controller.
            // Wired and Bluetooth headsets only show a warning toast, and any other or null sound
            // type does nothing.
            1 -> {
                val vm = mVm
                if (vm != null) {
                    // read vm.soundTypeLiveData.value
                    when (vm.soundTypeLiveData.value) {
                        MeetingSoundType.SOUND_TYPE_EARPIECE, MeetingSoundType.SOUND_TYPE_SPEAKER -> {
                            RtcContext.rtcController
                            val isSpeakerphoneOn = NEMeetingRtcImpl.getRoomContext()?.rtcController?.isSpeakerphoneOn()
                            val speakerphoneOn = !isSpeakerphoneOn!!
                            RtcContext.rtcController
                            NEMeetingRtcImpl.getRoomContext()?.rtcController?.setSpeakerphoneOn(speakerphoneOn)
                        }
                        MeetingSoundType.SOUND_TYPE_WIRED_HEADSET, MeetingSoundType.SOUND_TYPE_BLUETOOTH_HEADSET -> {
                            S.toastWarning(TwhMeeting.appContext, "您正在使用耳机")
                        }
                        else -> {}
                    }
                }
            }
            // Null counts as hidden, so the first click shows the barrage. The write reaches
            // onChangeVmSwitchMeetingBarrageVisibleLiveData through slot 0.
            3 -> {
                val vm = mVm
                if (vm != null) {
                    val vmSwitchMeetingBarrageVisibleLiveData = vm.switchMeetingBarrageVisibleLiveData
                    vmSwitchMeetingBarrageVisibleLiveData.value = vmSwitchMeetingBarrageVisibleLiveData.value != true
                }
            }
        }
    }

    /**
     * Maps view ids to fixed slots in the mapBindings array. These indexes must stay in step with
     * the casts in the primary constructor; for example, R.id.container maps to 17, which is the
     * third argument, cast to ConstraintLayout.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.view_picture_in_picture, 16)
            sViewsWithIds.put(R.id.container, 17)
            sViewsWithIds.put(R.id.rvMember, 18)
            sViewsWithIds.put(R.id.parentRelative, 19)
            sViewsWithIds.put(R.id.indicator, 20)
            sViewsWithIds.put(R.id.iv_meeting_picture_in_picture, 21)
            sViewsWithIds.put(R.id.iv_signal_status, 22)
            sViewsWithIds.put(R.id.tvMeetingTitle, 23)
            sViewsWithIds.put(R.id.leaveRoom, 24)
            sViewsWithIds.put(R.id.rv_action_bar, 25)
            sViewsWithIds.put(R.id.bottom_leave_room, 26)
            sViewsWithIds.put(R.id.layout_switch_barrage, 27)
            sViewsWithIds.put(R.id.divider_line, 28)
            sViewsWithIds.put(R.id.tv_input_barrage, 29)
            sViewsWithIds.put(R.id.llHandUpAuth, 30)
            sViewsWithIds.put(R.id.tv_hand_Tip, 31)
            sViewsWithIds.put(R.id.tv_authorize_apply, 32)
            sViewsWithIds.put(R.id.llWhiteboardAuth, 33)
            sViewsWithIds.put(R.id.tv_whiteboard_authorize_apply, 34)
            sViewsWithIds.put(R.id.tv_secure_Tip, 35)
            sViewsWithIds.put(R.id.tv_close, 36)
            sViewsWithIds.put(R.id.tv_screen_share_leave, 37)
        }
    }

    /**
     * Clears the tags on the bound views, except llShare, which gets "true", and tags the root
     * with this binding so it can be looked up from the view. The callbacks are created before
     * invalidateAll, so the first full refresh attaches non-null listeners.
     */
    init {
        btnLock.setTag(null)
        btnRotate.setTag(null)
        cslTip.setTag(null)
        groupCloseBarrage.setTag(null)
        ivMeetingSound.setTag(null)
        ivSwitchBarrage.setTag(null)
        layoutBottomAction.setTag(null)
        layoutToolbar.setTag(null)
        llShare.setTag("true")
        llShareContainer.setTag(null)
        loading.setTag(null)
        rootContainer.setTag(null)
        rvMeetingBarrage.setTag(null)
        switchCamera.setTag(null)
        tvMeetingMembersNumber.setTag(null)
        tvScreenShareMember.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // listeners
        mCallback2 = OnClickListener(this, 2)
        mCallback1 = OnClickListener(this, 1)
        mCallback4 = OnClickListener(this, 4)
        mCallback3 = OnClickListener(this, 3)
        invalidateAll()
    }
}
