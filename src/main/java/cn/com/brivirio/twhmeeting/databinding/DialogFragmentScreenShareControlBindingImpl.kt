/*
 * Binds the screen-share control dialog to a nullable isAudioOn flag using a dirty-bit scheme.
 * setIsAudioOn sets bit 0x1, invalidateAll sets 0x2 for a full refresh, and executeBindings
 * consumes both to update the audio toggle's selected state and label. No observables are
 * registered, so only explicit setter calls and invalidateAll trigger rebinds.
 */
package cn.com.brivirio.twhmeeting.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.binding.BindingAdapter
import com.hjq.shape.view.ShapeImageView

class DialogFragmentScreenShareControlBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : DialogFragmentScreenShareControlBinding(bindingComponent, root, bindings[2] as ShapeImageView?, bindings[1] as TextView?, bindings[5] as ShapeImageView?, bindings[3] as TextView?) {
    /**
     * Bit 0x1 is isAudioOn and 0x2 a full refresh. The field starts at -1 until invalidateAll in
     * init resets it to 0x2.
     */
    var mDirtyFlags = -1L

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Always returns false because this binding never registers observables.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 4 is the id of the isAudioOn variable
        if (4 == variableId) {
            setIsAudioOn(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setIsAudioOn(isAudioOn: Boolean?) {
        this.mIsAudioOn = isAudioOn
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val isAudioOn = mIsAudioOn
        var isAudioOnValue = false
        var isAudioOnMeetingNum: String? = null
        // Null counts as off: a null isAudioOn leaves isAudioOnValue false, so the icon is
        // unselected and the label shows the off text. true selects the icon and shows the on
        // text.
        if (dirtyFlags and 0x3L != 0L) {
            if (isAudioOn != null) {
                isAudioOnValue = isAudioOn
            }
            dirtyFlags = dirtyFlags or (if (isAudioOnValue) 8L else 4L)
            isAudioOnMeetingNum = if (isAudioOnValue) "共享设备音频: 开" else "共享设备音频: 关"
        }
        if (dirtyFlags and 0x3L != 0L) {
            ivToggleAudio.setSelected(isAudioOnValue)
            tvToggleAudio.setText(isAudioOnMeetingNum)
        }
        // The margin call depends on no variable, so it runs only on the full refresh.
        if (dirtyFlags and 0x2L != 0L) {
            BindingAdapter.actionBarMargin(tvShareTip, 10)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline, 4)
            sViewsWithIds.put(R.id.tvStopShare, 5)
        }
    }

    /**
     * Tags the root and then calls invalidateAll, so the first pass sets the label and the margin
     * even before setIsAudioOn is called.
     */
    init {
        ivToggleAudio.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        tvShareTip.setTag(null)
        tvToggleAudio.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }
}
