/*
 * Builds the upgrade dialog binding from an inflated root view and tracks whether a rebind is
 * pending. A static table maps each view id to a slot of the array that mapBindings fills, and the
 * private constructor casts those slots into the parent's typed fields. The layout has no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package cn.com.brivirio.twhmeeting.upgrade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.ui.widget.SubmitButton;
import cn.com.brivirio.twhmeeting.upgrade.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

public class DialogFragmentUpgradeBindingImpl extends DialogFragmentUpgradeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_dialog_update_top, 1);
    sViewsWithIds.put(R.id.view_dialog_content, 2);
    sViewsWithIds.put(R.id.iv_app_upgrade_logo, 3);
    sViewsWithIds.put(R.id.iv_app_upgrade_mark, 4);
    sViewsWithIds.put(R.id.tv_upgrade_title, 5);
    sViewsWithIds.put(R.id.tv_app_version_name, 6);
    sViewsWithIds.put(R.id.tv_app_size, 7);
    sViewsWithIds.put(R.id.tv_upgrade_change_log, 8);
    sViewsWithIds.put(R.id.btn_confirm_dialog, 9);
    sViewsWithIds.put(R.id.tv_close, 10);
  }

  /**
   * All bits set means the binding reports pending work from the start; invalidateAll narrows it
   * to 1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogFragmentUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogFragmentUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the observed-field count; slot 9 must hold a SubmitButton and slot 2 a
    // ShapeConstraintLayout, otherwise the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (SubmitButton) bindings[9]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (ShapeConstraintLayout) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
