/*
 * Binds the login layout by collecting its views in one pass and handing the ones with fields to
 * the abstract parent. A static table maps each layout view id to a slot in a 20-entry array, and
 * mapBindings fills that array with slot 0 as the root. The private constructor then casts the
 * slots it needs. The layout has no variables or observed fields, so a rebind only resets the
 * dirty flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class ViewLoginContentBindingImpl extends ViewLoginContentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 19 with no gaps, leaving slot 0 for the root. The array size of 20 used
    // below is one more than the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_login_bg, 1);
    sViewsWithIds.put(R.id.iv_login_logo, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.view_number_line, 4);
    sViewsWithIds.put(R.id.ic_username_line, 5);
    sViewsWithIds.put(R.id.et_username, 6);
    sViewsWithIds.put(R.id.view_password_line, 7);
    sViewsWithIds.put(R.id.ic_password_line, 8);
    sViewsWithIds.put(R.id.et_password, 9);
    sViewsWithIds.put(R.id.btn_verification_code, 10);
    sViewsWithIds.put(R.id.btn_register_login, 11);
    sViewsWithIds.put(R.id.view_login_agreement, 12);
    sViewsWithIds.put(R.id.ck_agreement, 13);
    sViewsWithIds.put(R.id.tv_agreement_service, 14);
    sViewsWithIds.put(R.id.tv_agreement_privacy, 15);
    sViewsWithIds.put(R.id.view_wechat_line, 16);
    sViewsWithIds.put(R.id.view_wechat_line_left, 17);
    sViewsWithIds.put(R.id.view_wechat_line_right, 18);
    sViewsWithIds.put(R.id.btn_login_wechat, 19);
  }

  public ViewLoginContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // mapBindings must run before the private constructor, because the parent's final fields are
    // filled from the array it returns.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private ViewLoginContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Each index comes from the table above. For example, bindings[6] is the view with id
    // et_username and bindings[9] is et_password. Changing a slot in the table without changing it
    // here would put the wrong view into a field.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
        , (cn.com.brivirio.twhmeeting.ui.widget.RegexEditText) bindings[9]
        , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root's tag is cleared just before this call, then set so the binding can be found again
    // from its root view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the layout has no variables, and any nonzero value counts as
        // pending.
        mDirtyFlags = 0x1L;
    }
    // Runs outside the lock and asks the framework to schedule executeBindings, rather than
    // running it here.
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
      // Returns true for any id without storing the value.
      boolean variableSet = true;
          return variableSet;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since there are no expressions to evaluate. After
      // this, hasPendingBindings returns false until invalidateAll sets the flag again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
