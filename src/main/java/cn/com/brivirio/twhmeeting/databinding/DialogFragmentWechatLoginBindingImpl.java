/*
 * Creates the login dialog binding from its root. mapBindings fills a 6-slot array using the ID
 * map, the private constructor casts slots into the parent fields, and bindTitle wraps the
 * included title's view in its own binding. After construction only the dirty-flag word changes:
 * invalidateAll sets it and executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.brivirio.twhmeeting.R;

public class DialogFragmentWechatLoginBindingImpl extends DialogFragmentWechatLoginBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 1 holds the root view of the included title layout; bindTitle turns it into a
    // DialogFragmentTitleBinding rather than a plain view field.
    sViewsWithIds.put(R.id.dialog_fragment_title, 1);
    sViewsWithIds.put(R.id.view_dialog_content, 2);
    sViewsWithIds.put(R.id.iv_wechat_qrcode, 3);
    sViewsWithIds.put(R.id.tv_wechat_bottom_title, 4);
    sViewsWithIds.put(R.id.btn_close_dialog, 5);
  }

  public DialogFragmentWechatLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private DialogFragmentWechatLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent constructor: close button from slot 5, title from slot 1, QR image
    // from slot 3 and bottom text from slot 4. Slot 2 is mapped but not kept.
    super(bindingComponent, root
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , bindTitle(bindings[1])
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // The included title layout is a single text view that is both its root and its title.
  @Nullable
  private static cn.com.brivirio.twhmeeting.databinding.DialogFragmentTitleBinding bindTitle(@Nullable Object view) {
    // A null view gives a null binding, so the cast below is never reached with null.
    if (view == null) {
      return null;
    }
    AppCompatTextView titleView = (AppCompatTextView) view;
    // Passing titleView twice makes getRoot and tvDialogTitle return one object. A root view of
    // any other type throws ClassCastException at the cast above.
    return new cn.com.brivirio.twhmeeting.databinding.DialogFragmentTitleBinding(titleView, titleView);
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
