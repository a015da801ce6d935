/*
 * Concrete binding for the meeting room dialog that has no variables or expressions, so its only
 * state is mDirtyFlags. The mapper calls mapBindings with sViewsWithIds, passes the resulting
 * views to the constructor, then sets mDirtyFlags and calls invalidateAll. The constructor itself
 * leaves mDirtyFlags at its default of 0.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.business.R;

public class DialogFragmentMeetingRoomBaseBindingImpl extends DialogFragmentMeetingRoomBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Each number fixes that view's index in the mapBindings result; slot 0 is the root, so ids
    // start at 1.
    viewsWithIds.put(R.id.tv_meeting_dialog_fragment_title, 1);
    viewsWithIds.put(R.id.iv_meeting_dialog_fragment_close, 2);
    viewsWithIds.put(R.id.group_tittle_layout, 3);
    viewsWithIds.put(R.id.base_content_view, 4);
  }

  /** The mapper, in another package, maps this layout's views through here. */
  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      @Nullable IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }

  /**
   * Public so the mapper can set it; any nonzero value means a rebind is pending.
   */
  public long mDirtyFlags;

  public DialogFragmentMeetingRoomBaseBindingImpl(Object bindingComponent, View root,
      FrameLayout baseContentView, Group groupTittleLayout, AppCompatImageView ivMeetingDialogFragmentClose,
      ConstraintLayout rootView, AppCompatTextView tvMeetingDialogFragmentTitle) {
    super(bindingComponent, root, baseContentView, groupTittleLayout, ivMeetingDialogFragmentClose,
        rootView, tvMeetingDialogFragmentTitle);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the lock, but requestRebind is called outside it.
      mDirtyFlags = 1L;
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
      // Returns true for any id without storing the value.
      boolean variableSet = true;
          return variableSet;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never marks the binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
