/*
 * Data-binding class for the meeting info popup. The constructor maps a ten-slot array from the
 * inflated tree, passes five of those views to the parent and flags the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the object's
 * lock. executeBindings only clears that flag, because no expressions are bound.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.brivirio.twhmeeting.R;

import com.angcyo.tablayout.DslTabLayout;

public class PopupBottomMeetingInfoBindingImpl extends PopupBottomMeetingInfoBinding {

    /**
     * Slot 0 is the root, and ids fill slots 1 to 9. The encryption tips, divider and the two
     * message views at slots 2, 5, 7 and 8 are mapped but not kept.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_meeting_title, 1);
        sViewsWithIds.put(R.id.tv_meeting_encrypted_protection_tips, 2);
        sViewsWithIds.put(R.id.tv_meeting_network_status, 3);
        sViewsWithIds.put(R.id.iv_meeting_share, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.tv_meeting_message, 7);
        sViewsWithIds.put(R.id.tv_system_message, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    public PopupBottomMeetingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus nine ids, so view_pager at index 9 is the last entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PopupBottomMeetingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes arguments in a different order from the slots: share icon 4, tabs 6,
        // network status 3, title 1 and pager 9.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[4]
            , (DslTabLayout) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (ViewPager2) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value with 1, leaving a binding pending until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
