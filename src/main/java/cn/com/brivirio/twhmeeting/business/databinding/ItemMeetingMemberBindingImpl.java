/*
 * Binding for the meeting member item. Its constructor maps eight views (the root plus seven ids),
 * keeps none of them and tags the root with itself. It has no variables or expressions, so
 * mDirtyFlags is its only state: the constructor's invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.business.R;

import com.hjq.shape.view.ShapeImageView;

public class ItemMeetingMemberBindingImpl extends ItemMeetingMemberBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Slot numbers set each view's index in the mapped array; 0 is the root.
    viewsWithIds.put(R.id.tv_member_name, 1);
    viewsWithIds.put(R.id.tv_member_role, 2);
    viewsWithIds.put(R.id.tv_more, 3);
    viewsWithIds.put(R.id.iv_member_video, 4);
    viewsWithIds.put(R.id.iv_member_audio, 5);
    viewsWithIds.put(R.id.iv_member_share_white_board, 6);
    viewsWithIds.put(R.id.iv_member_share_screen, 7);
  }

  /**
   * Starts with every bit set (-1L) until the constructor's invalidateAll replaces it with 1L.
   */
  public long mDirtyFlags = -1L;

  public ItemMeetingMemberBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    super(0, root, bindingComponent);
    ConstraintLayout __ignored1;
    ShapeImageView __ignored2;
    ShapeImageView __ignored3;
    ShapeImageView __ignored4;
    ShapeImageView __ignored5;
    AppCompatTextView __ignored6;
    AppCompatTextView __ignored7;
    ShapeImageView __ignored8;
    // 8 slots: slot 0 for the root and slots 1 to 7 from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
    // The casts check each view's class, so a layout whose view at slot 5 (iv_member_audio) is not
    // a ShapeImageView fails here with ClassCastException.
    __ignored2 = ((ShapeImageView) bindings[5]);
    __ignored3 = ((ShapeImageView) bindings[7]);
    __ignored4 = ((ShapeImageView) bindings[6]);
    __ignored5 = ((ShapeImageView) bindings[4]);
    __ignored6 = ((AppCompatTextView) bindings[1]);
    __ignored7 = ((AppCompatTextView) bindings[2]);
    __ignored8 = ((ShapeImageView) bindings[3]);
    __ignored1 = ((ConstraintLayout) bindings[0]);
    // Clears the root's "layout/..." tag after the mapper has checked it.
    __ignored1.setTag(null);
    // Stores this binding on the root under the dataBinding id so it can be fetched from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
      // Accepts any id and ignores the value.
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
      // Clearing the flag ends the pending state that the constructor set.
      mDirtyFlags = 0;
    }
  }
}
