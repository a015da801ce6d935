/*
 * Builds the log-screen binding by collecting the title bar and text view from an inflated
 * ConstraintLayout root into a three-slot array, where slot 0 is the root. With no variables or
 * expressions, binding state is one dirty flag. invalidateAll sets it to 0x1 and schedules a
 * rebind, and executeBindings resets it to 0.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ActivityLogBindingImpl extends ActivityLogBinding {

  /**
   * The IDs take slots 1 and 2, so the count of 3 passed to mapBindings leaves slot 0 for the
   * root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tvLog, 2);
  }

  public long mDirtyFlags = -1L;

  public ActivityLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ActivityLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.hjq.bar.TitleBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root after the root's tag is cleared, so the binding can be found
    // from the root view.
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
