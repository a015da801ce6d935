/*
 * Binds the meeting edit form layout by finding thirteen views by id under a root
 * ConstraintLayout. Eleven of them go to the base class fields, and the name and password bars
 * stay local. The constructor then tags the root and requests a rebind. Rebinding only clears
 * mDirtyFlags, since the form's values are not written through this binding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentEditMeetingInfoBindingImpl extends FragmentEditMeetingInfoBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of the views in the layout, from the mode bar in slot 1 to the
        // save button in slot 13; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_meeting_mode, 1);
        sViewsWithIds.put(R.id.tv_meeting_mode_desc, 2);
        sViewsWithIds.put(R.id.bar_meeting_name, 3);
        sViewsWithIds.put(R.id.et_meeting_name, 4);
        sViewsWithIds.put(R.id.bar_meeting_number, 5);
        sViewsWithIds.put(R.id.bar_meeting_password, 6);
        sViewsWithIds.put(R.id.et_meeting_password, 7);
        sViewsWithIds.put(R.id.switch_meeting_password, 8);
        sViewsWithIds.put(R.id.bar_meeting_start_time, 9);
        sViewsWithIds.put(R.id.bar_meeting_durations_time, 10);
        sViewsWithIds.put(R.id.bar_meeting_invite_member, 11);
        sViewsWithIds.put(R.id.bar_meeting_tenant_name, 12);
        sViewsWithIds.put(R.id.btn_save_meeting, 13);
    }

    public FragmentEditMeetingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 14 entries: 13 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentEditMeetingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed in the base constructor's alphabetical order, so slots are taken out of
        // sequence. For example, bar_meeting_durations_time comes first from slot 10, and
        // bar_meeting_mode comes third from slot 1.
        super(bindingComponent, root
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[10]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[11]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[1]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[5]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[9]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[4]
            , (cn.com.brivirio.twhmeeting.ui.widget.RegexEditText) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        cn.com.brivirio.twhmeeting.ui.widget.SettingBar barMeetingDurationsTime = (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[10];
        cn.com.brivirio.twhmeeting.ui.widget.SettingBar barMeetingInviteMember = (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[11];
        cn.com.brivirio.twhmeeting.ui.widget.SettingBar barMeetingMode = (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[1];
        // The name bar in slot 3 and the password bar in slot 6 have no base field, so they are
        // only type-checked by these casts.
        cn.com.brivirio.twhmeeting.ui.widget.SettingBar barMeetingName = (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[3];
        cn.com.brivirio.twhmeeting.ui.widget.SettingBar barMeetingNumber = (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[5];
        cn.com.brivirio.twhmeeting.ui.widget.SettingBar barMeetingPassword = (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit, which keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change is reported as unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
