/*
 * Locates the progress bar and browser view of the member-selection layout by id and passes them
 * to the abstract binding. It then tracks pending rebinds with one dirty-flag word guarded by the
 * object's lock. Construction runs mapBindings first, then the casting constructor, then
 * invalidateAll, so the next frame triggers executeBindings, which only clears the flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.com.brivirio.twhmeeting.R;

public class ActivitySelectMemberBindingImpl extends ActivitySelectMemberBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // There are three slots in total: 0 for the root, 1 for progress_bar and 2 for browser_view,
    // matching the size 3 passed to mapBindings.
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.browser_view, 2);
  }

  public ActivitySelectMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ActivitySelectMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (cn.com.brivirio.twhmeeting.ui.widget.BrowserView) bindings[2]
      , (android.widget.ProgressBar) bindings[1]
      );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Tagging the root with this binding lets a lookup from the root view return this same object
    // instead of creating a new one.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
