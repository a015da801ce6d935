/*
 * Concrete binding for ten id-tagged views plus the root. The constructor maps eleven slots, tags
 * the root with itself and schedules a rebind. Executing bindings only clears the dirty flags,
 * because there are no variables.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ItemReserveMeetingBindingImpl extends ItemReserveMeetingBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids take slots 1 to 10, including a right guideline that the meeting-info binding
    // lacks; slot 0 is the root.
    sViewsWithIds.put(R.id.guideline_left, 1);
    sViewsWithIds.put(R.id.guideline_right, 2);
    sViewsWithIds.put(R.id.guideline_horizontal, 3);
    sViewsWithIds.put(R.id.iv_item_right_arrow, 4);
    sViewsWithIds.put(R.id.tv_meeting_name, 5);
    sViewsWithIds.put(R.id.tv_meeting_week, 6);
    sViewsWithIds.put(R.id.tv_meeting_date, 7);
    sViewsWithIds.put(R.id.tv_meeting_id, 8);
    sViewsWithIds.put(R.id.tv_meeting_time, 9);
    sViewsWithIds.put(R.id.tv_meeting_status, 10);
  }

  /**
   * Starts fully dirty; the constructor's invalidateAll then narrows it to the single bit 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemReserveMeetingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ItemReserveMeetingBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] views) {
    super(bindingComponent, _root);
    ((ConstraintLayout) views[0]).setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // requestRebind inside invalidateAll schedules executeBindings instead of running it
    // immediately.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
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
        // Setting 1 rather than 0 keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id, even though none is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
