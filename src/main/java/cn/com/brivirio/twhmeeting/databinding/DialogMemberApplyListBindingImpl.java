/*
 * Creates the member application list binding. mapBindings fills a 6-slot array from the root
 * using the ID map, and the private constructor casts the list and both buttons into the parent's
 * fields. The dirty-flag word is then the only state: invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.brivirio.twhmeeting.R;

public class DialogMemberApplyListBindingImpl extends DialogMemberApplyListBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rv_member_apply_list, 1);
    // The two guidelines take slots 2 and 3, but no field receives them.
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.guideline2, 3);
    sViewsWithIds.put(R.id.tv_reject_all, 4);
    sViewsWithIds.put(R.id.tv_agree_all, 5);
  }

  public DialogMemberApplyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private DialogMemberApplyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Agree-all comes from slot 5 and reject-all from slot 4, the reverse of map order, because
    // the parent lists agree before reject.
    super(bindingComponent, root
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (com.hjq.shape.view.ShapeTextView) bindings[5]
      , (com.hjq.shape.view.ShapeTextView) bindings[4]
      );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
