/*
 * Creates the relogin dialog binding. mapBindings walks the root view into a 10-slot array using
 * the ID map, but only slot 0, the CardView root, is used afterwards, so no views become fields.
 * The remaining state is one dirty-flag word, which invalidateAll sets and executeBindings clears.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class DialogFragmentReloginBindingImpl extends DialogFragmentReloginBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 are filled during mapping and then dropped, because the parent class has no
    // fields to receive them.
    sViewsWithIds.put(R.id.view_dialog_content, 1);
    sViewsWithIds.put(R.id.tv_dialog_title, 2);
    sViewsWithIds.put(R.id.et_user_name, 3);
    sViewsWithIds.put(R.id.common_divider, 4);
    sViewsWithIds.put(R.id.btn_divider, 5);
    sViewsWithIds.put(R.id.layout_cancel, 6);
    sViewsWithIds.put(R.id.btn_cancel_dialog, 7);
    sViewsWithIds.put(R.id.layout_confirm, 8);
    sViewsWithIds.put(R.id.btn_confirm_dialog, 9);
  }

  public DialogFragmentReloginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private DialogFragmentReloginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero observed local fields, which matches onFieldChange returning false for every
    // change.
    super(0, root, bindingComponent
    );
    ((CardView) bindings[0]).setTag(null);
    setRootTag(root);
    // The all-bits-set initializer runs after the super call, so this call overwrites it with 1
    // and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
