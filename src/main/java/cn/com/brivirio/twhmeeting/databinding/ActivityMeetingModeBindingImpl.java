/*
 * Fills the meeting-mode binding from an inflated ConstraintLayout root. mapBindings collects 19
 * views with IDs into a 20-slot array, and four of them go to the base class. Each mode block
 * takes six consecutive slots: its container first, then a guideline, logo, title, label and
 * description. With no variables or expressions, binding state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ActivityMeetingModeBindingImpl extends ActivityMeetingModeBinding {

  /**
   * Slot 0 is the root, so the highest index, 19, needs the count of 20 passed to mapBindings.
   * Adding another view with an ID here would require raising that count.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.layout_select_standard_mode, 2);
    sViewsWithIds.put(R.id.guideline_standard_mode, 3);
    sViewsWithIds.put(R.id.iv_meeting_standard_mode_logo, 4);
    sViewsWithIds.put(R.id.tv_standard_mode_title, 5);
    sViewsWithIds.put(R.id.view_standard_mode_label, 6);
    sViewsWithIds.put(R.id.tv_standard_mode_description, 7);
    sViewsWithIds.put(R.id.layout_select_safe_mode, 8);
    sViewsWithIds.put(R.id.guideline_safe_mode, 9);
    sViewsWithIds.put(R.id.iv_meeting_safe_mode_logo, 10);
    sViewsWithIds.put(R.id.tv_safe_mode_title, 11);
    sViewsWithIds.put(R.id.view_safe_mode_label, 12);
    sViewsWithIds.put(R.id.tv_safe_mode_description, 13);
    sViewsWithIds.put(R.id.layout_select_open_mode, 14);
    sViewsWithIds.put(R.id.guideline_open_mode, 15);
    sViewsWithIds.put(R.id.iv_meeting_open_mode_logo, 16);
    sViewsWithIds.put(R.id.tv_open_mode_title, 17);
    sViewsWithIds.put(R.id.view_open_mode_label, 18);
    sViewsWithIds.put(R.id.tv_open_mode_description, 19);
  }

  public long mDirtyFlags = -1L;

  public ActivityMeetingModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private ActivityMeetingModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The containers come from slots 14, 8 and 2 in the base constructor's order (open, safe,
    // standard), and the title bar comes from slot 1. The guidelines, logos, titles, labels and
    // descriptions in between are located but not kept.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.hjq.bar.TitleBar) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root after the root's tag is cleared, so it can be recovered from
    // the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind defers executeBindings, so hasPendingBindings stays true until that pass
    // clears the 0x1 flag.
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
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
