/*
 * View binding for the bind-phone dialog, rooted at a CardView. The bind method looks up five
 * views in a fixed order: cancel, confirm, verify-code button, edit_text and the verify-code
 * input. Only if all of them exist does it build the binding; otherwise it throws naming the first
 * view that is missing.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.RegexEditText;

public final class PopupCenterBindPhoneBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView btnCancelDialog;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  @NonNull
  public final AppCompatTextView btnVerifyCode;

  @NonNull
  public final RegexEditText etVerifyCode;

  /**
   * Arguments follow the lookup order in bind. editText and etVerifyCode share a type, so swapping
   * them would still compile.
   */
  public PopupCenterBindPhoneBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnCancelDialog, @NonNull AppCompatTextView btnConfirmDialog,
      @NonNull AppCompatTextView btnVerifyCode, @NonNull RegexEditText editText,
      @NonNull RegexEditText etVerifyCode) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnConfirmDialog = btnConfirmDialog;
    this.btnVerifyCode = btnVerifyCode;
    this.etVerifyCode = etVerifyCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog;
      AppCompatTextView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }
      id = R.id.btn_confirm_dialog;
      AppCompatTextView btnConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDialog == null) {
        break missingId;
      }
      id = R.id.btn_verify_code;
      AppCompatTextView btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }
      // edit_text is required like the others: without it, bind throws, even though the view does
      // not become a field.
      id = R.id.edit_text;
      RegexEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.et_verify_code;
      RegexEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }
      // The root must be a CardView, or the cast throws ClassCastException.
      return new PopupCenterBindPhoneBinding((CardView) rootView, btnCancelDialog, btnConfirmDialog, btnVerifyCode, editText, etVerifyCode);
    }
    // For example, if only et_verify_code is absent, the four earlier lookups succeed and the
    // message names id/et_verify_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
