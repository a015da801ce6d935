/*
 * Builds the beauty setter binding by mapping the layout's four id-bearing views and its root into
 * a five-slot array, and hands slot 3, the seek bar, to the parent. Slot 0 is cast to
 * ShapeConstraintLayout. The tvTitle, view and tvBeauty slots are mapped but not kept. A
 * dirty-flag word marks pending rebinds, and since the layout has no variables, each rebind just
 * resets it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

@SuppressWarnings("unused")
public class PopupMemberBeautySetterBindingImpl extends PopupMemberBeautySetterBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.seekBar, 3);
    sViewsWithIds.put(R.id.tvBeauty, 4);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets 0x1, and any nonzero value makes
   * hasPendingBindings return true.
   */
  public long mDirtyFlags = -1L;
  public PopupMemberBeautySetterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked"})
  private PopupMemberBeautySetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.warkiz.widget.IndicatorSeekBar) bindings[3]
        );
    ((com.hjq.shape.layout.ShapeConstraintLayout) bindings[0]).setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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

}
