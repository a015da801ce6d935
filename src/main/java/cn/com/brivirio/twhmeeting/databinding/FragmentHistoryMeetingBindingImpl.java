/*
 * Concrete binding with no variables. The constructor maps the inflated hierarchy into a
 * three-slot array and hands slot 0 to the base as the refresh layout. It then tags the root with
 * itself and schedules a rebind, which only clears the dirty flags.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentHistoryMeetingBindingImpl extends FragmentHistoryMeetingBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 1 and 2 of the views array; slot 0 is the root.
    sViewsWithIds.put(R.id.stickyHeaderLayout, 1);
    sViewsWithIds.put(R.id.list_history_meeting, 2);
  }

  /**
   * All bits stay set until invalidateAll, called from the constructor, narrows the value to 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHistoryMeetingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FragmentHistoryMeetingBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] views) {
    super(_root, (SmartRefreshLayout) views[0], bindingComponent);
    refreshLayout.setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing only marks the binding clean.
      mDirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returning false reports every variable id as unknown to this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
