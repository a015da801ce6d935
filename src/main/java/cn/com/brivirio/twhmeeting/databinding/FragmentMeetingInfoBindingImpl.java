/*
 * Binds the meeting information layout. The static table assigns slots 1 to 12 to view ids,
 * mapBindings fills them plus the root at slot 0, and the private constructor picks eleven slots
 * for the typed fields in the superclass's alphabetical parameter order. The meeting-name bar at
 * slot 3 is found but not exposed. With no variables, binding work reduces to setting and clearing
 * a pending flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentMeetingInfoBindingImpl extends FragmentMeetingInfoBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_meeting_mode, 1);
        sViewsWithIds.put(R.id.tv_meeting_mode_desc, 2);
        sViewsWithIds.put(R.id.bar_meeting_name, 3);
        sViewsWithIds.put(R.id.tv_meeting_name, 4);
        sViewsWithIds.put(R.id.bar_meeting_number, 5);
        sViewsWithIds.put(R.id.bar_meeting_password, 6);
        sViewsWithIds.put(R.id.bar_meeting_state, 7);
        sViewsWithIds.put(R.id.bar_meeting_start_time, 8);
        sViewsWithIds.put(R.id.bar_meeting_durations_time, 9);
        sViewsWithIds.put(R.id.bar_meeting_invite_member, 10);
        sViewsWithIds.put(R.id.bar_meeting_tenant_name, 11);
        sViewsWithIds.put(R.id.btn_enter_meeting, 12);
    }

    public FragmentMeetingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the twelve mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentMeetingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the table, not the argument order: barMeetingDurationsTime comes first
        // but reads slot 9, and barMeetingMode, third, reads slot 1.
        super(bindingComponent, root
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[9]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[10]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[1]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[5]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[6]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[8]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[7]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        // Tags the root with this binding so it can be recovered from the view alone.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass; mDirtyFlags becomes 1 here, replacing its all-ones initial
        // value.
        invalidateAll();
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
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
