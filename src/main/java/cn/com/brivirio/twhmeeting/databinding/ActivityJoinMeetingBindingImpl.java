/*
 * Fills the join-meeting binding by walking an inflated layout whose root is a ConstraintLayout
 * and collecting views by resource ID into a 12-slot array. The layout has no variables or
 * expressions, so its rebind cycle only handles one dirty bit. invalidateAll sets it and schedules
 * a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ActivityJoinMeetingBindingImpl extends ActivityJoinMeetingBinding {

  /**
   * Maps layout IDs to array slots. Slot 0 is kept for the root, so indices start at 1, and the
   * highest index, 11, fits the count of 12 passed to mapBindings. Slots 2, 4, 6 and 8 are located
   * but not handed to the base class.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.bar_meeting_id, 2);
    sViewsWithIds.put(R.id.et_meeting_id, 3);
    sViewsWithIds.put(R.id.bar_meeting_password, 4);
    sViewsWithIds.put(R.id.et_meeting_password, 5);
    sViewsWithIds.put(R.id.bar_meeting_camera, 6);
    sViewsWithIds.put(R.id.switch_meeting_camera, 7);
    sViewsWithIds.put(R.id.bar_meeting_microphone, 8);
    sViewsWithIds.put(R.id.switch_meeting_microphone, 9);
    sViewsWithIds.put(R.id.bar_meeting_network_status_test, 10);
    sViewsWithIds.put(R.id.btn_join_meeting, 11);
  }

  public long mDirtyFlags = -1L;

  public ActivityJoinMeetingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ActivityJoinMeetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so the network-test
    // bar comes from slot 10 and the title bar from slot 1. A slot holding a view of another type
    // fails with ClassCastException.
    super(bindingComponent, root
        , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[3]
        , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        , (com.hjq.bar.TitleBar) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root's tag is cleared just above, and setRootTag then stores this binding there so it
    // can be recovered from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it now, so the 0x1 flag stays set
    // until that pass.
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
    // Reports every variable ID as accepted without storing anything, since the layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Uses the same lock as invalidateAll. No views are updated here because there are no
      // expressions.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never marks this binding dirty.
    return false;
  }
}
