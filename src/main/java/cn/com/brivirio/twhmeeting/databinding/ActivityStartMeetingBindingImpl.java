/*
 * Resolves the views of the meeting-start layout by id, casts them into the abstract binding's
 * fields and keeps a dirty-flag word for rebinding. Control runs from the public constructor to
 * mapBindings, then the private constructor, then invalidateAll, which requests a rebind.
 * executeBindings later sets the flags to 0, after which hasPendingBindings reports false until
 * the next invalidateAll.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class ActivityStartMeetingBindingImpl extends ActivityStartMeetingBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot indices 1 to 12 follow the layout's id order with 0 kept for the root, which is why
    // mapBindings is asked for 13 slots.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.bar_meeting_name, 2);
    sViewsWithIds.put(R.id.et_meeting_name, 3);
    sViewsWithIds.put(R.id.bar_meeting_password, 4);
    sViewsWithIds.put(R.id.et_meeting_password, 5);
    sViewsWithIds.put(R.id.switch_meeting_password, 6);
    sViewsWithIds.put(R.id.bar_meeting_camera, 7);
    sViewsWithIds.put(R.id.switch_meeting_camera, 8);
    sViewsWithIds.put(R.id.bar_meeting_microphone, 9);
    sViewsWithIds.put(R.id.switch_meeting_microphone, 10);
    sViewsWithIds.put(R.id.bar_meeting_network_status_test, 11);
    sViewsWithIds.put(R.id.btn_start_meeting, 12);
  }

  public ActivityStartMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private ActivityStartMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken out of order to match the parameter list. For example, slot 11, the
    // network-test bar, comes first and slot 1, the title bar, comes last.
    super(bindingComponent, root
      , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[3]
      , (cn.com.brivirio.twhmeeting.ui.widget.RegexEditText) bindings[5]
      , (androidx.appcompat.widget.SwitchCompat) bindings[8]
      , (androidx.appcompat.widget.SwitchCompat) bindings[10]
      , (androidx.appcompat.widget.SwitchCompat) bindings[6]
      , (com.hjq.bar.TitleBar) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting exactly one bit marks the whole binding as stale; no per-field bits exist here.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The read happens under the same lock executeBindings uses to clear the word, so the 64-bit
      // read is not interleaved with a write.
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
