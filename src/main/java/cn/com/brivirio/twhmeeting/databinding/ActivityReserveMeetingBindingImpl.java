/*
 * Finds the views of the reservation layout by id, hands them to the abstract binding, and tracks
 * whether a rebind is pending. The public constructor calls mapBindings to fill a slot array. The
 * private constructor then casts the slots to view types and registers itself on the root. All of
 * this state is one dirty-flag word: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class ActivityReserveMeetingBindingImpl extends ActivityReserveMeetingBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to a slot index in the array that mapBindings fills. Slot 0 is kept for the
    // root, so the ids take 1 through 11 and the array needs 12 entries.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.bar_meeting_name, 2);
    sViewsWithIds.put(R.id.et_meeting_name, 3);
    sViewsWithIds.put(R.id.bar_meeting_password, 4);
    sViewsWithIds.put(R.id.et_meeting_password, 5);
    sViewsWithIds.put(R.id.switch_meeting_password, 6);
    sViewsWithIds.put(R.id.bar_meeting_start_time, 7);
    sViewsWithIds.put(R.id.bar_meeting_durations_time, 8);
    sViewsWithIds.put(R.id.bar_meeting_invite_member, 9);
    sViewsWithIds.put(R.id.bar_meeting_network_status_test, 10);
    sViewsWithIds.put(R.id.btn_start_meeting, 11);
  }

  public ActivityReserveMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ActivityReserveMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers come from the id table above. For example, slot 8 is bar_meeting_durations_time
    // and goes to the first SettingBar parameter.
    super(bindingComponent, root
      , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[8]
      , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[9]
      , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[10]
      , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[3]
      , (cn.com.brivirio.twhmeeting.ui.widget.RegexEditText) bindings[5]
      , (androidx.appcompat.widget.SwitchCompat) bindings[6]
      , (com.hjq.bar.TitleBar) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Field initializers run after super returns, so the dirty word is all ones at this point.
    // This call narrows it to 0x1 and schedules the first rebind.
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
