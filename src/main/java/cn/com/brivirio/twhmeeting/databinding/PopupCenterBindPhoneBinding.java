package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.com.brivirio.twhmeeting.ui.widget.RegexEditText;

/**
 * View binding for the phone binding dialog: cancel, confirm and verify-code buttons plus the code
 * input.
 */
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
    // The root is the CardView passed to the constructor.
    return rootView;
  }

}
