/*
 * Creates the meeting control binding. mapBindings fills a 7-slot array from the root using the ID
 * map, and the private constructor casts four slots into the parent's fields while the
 * LinearLayout root stays in slot 0. After that the only state is a dirty-flag word, which
 * invalidateAll sets to 1 and executeBindings clears.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.brivirio.twhmeeting.R;

public class DialogMeetingMoreControlBindingImpl extends DialogMeetingMoreControlBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_close_all_video, 1);
    sViewsWithIds.put(R.id.tv_open_all_video, 2);
    sViewsWithIds.put(R.id.switch_lock_meeting, 3);
    // Slots 4 and 6 are divider lines that are mapped but passed to no field.
    sViewsWithIds.put(R.id.member_action_divider_line, 4);
    sViewsWithIds.put(R.id.switch_allow_chat, 5);
    sViewsWithIds.put(R.id.member_action_divider_line2, 6);
  }

  public DialogMeetingMoreControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private DialogMeetingMoreControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects the allow-chat switch first, so slot 5 comes before slot 3 for the lock
    // switch. Slot 1 then supplies close-all and slot 2 open-all.
    super(bindingComponent, root
      , (androidx.appcompat.widget.SwitchCompat) bindings[5]
      , (androidx.appcompat.widget.SwitchCompat) bindings[3]
      , (com.hjq.shape.view.ShapeTextView) bindings[1]
      , (com.hjq.shape.view.ShapeTextView) bindings[2]
      );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
