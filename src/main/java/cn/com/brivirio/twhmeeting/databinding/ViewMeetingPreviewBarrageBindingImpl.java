/*
 * Binds a seven-view layout in which no view gets a field, so the only work is mapping the tree,
 * tagging the root and tracking a dirty flag. mapBindings still visits every view listed in the
 * static table, so slot 0 holds the root, which the constructor then untags.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class ViewMeetingPreviewBarrageBindingImpl extends ViewMeetingPreviewBarrageBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 are used here, with slot 0 reserved for the root, which gives the array size of
    // 7 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_switch_barrage, 1);
    sViewsWithIds.put(R.id.iv_switch_barrage, 2);
    sViewsWithIds.put(R.id.divider_line, 3);
    sViewsWithIds.put(R.id.tv_input_barrage, 4);
    sViewsWithIds.put(R.id.group_close_barrage, 5);
    sViewsWithIds.put(R.id.rv_meeting_barrage, 6);
  }

  public ViewMeetingPreviewBarrageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ViewMeetingPreviewBarrageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Zero goes in the parent's first parameter as the local field count. The parent's parameter
    // order differs from ViewDataBinding's own order, so the arguments are reordered there.
    super(0, root, bindingComponent
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending, and executeBindings resets it to zero.
        mDirtyFlags = 0x1L;
    }
    // Runs after releasing the lock, and asks the framework to schedule executeBindings.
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
      // Clearing the flag is the whole rebind, since this layout has no expressions or variables.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
