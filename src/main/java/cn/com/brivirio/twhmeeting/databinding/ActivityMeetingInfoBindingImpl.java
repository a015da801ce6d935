/*
 * Fills the meeting-info binding by collecting views by ID from an inflated ConstraintLayout root
 * into a five-slot array and passing three of them to the base class. Because the layout binds no
 * variables, the rebind cycle only sets, checks and clears one dirty flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ActivityMeetingInfoBindingImpl extends ActivityMeetingInfoBinding {

  /**
   * Slots 1 to 4 follow slot 0 for the root. The fragment container at slot 4 is located but not
   * passed to the base class.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.iv_share, 2);
    sViewsWithIds.put(R.id.iv_action_more, 3);
    sViewsWithIds.put(R.id.fragment_container_view, 4);
  }

  public long mDirtyFlags = -1L;

  public ActivityMeetingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ActivityMeetingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so the more-actions icon from slot 3 comes
    // before the share icon from slot 2.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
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
