/*
 * Holds direct references to the login form's logo image, two input fields, text buttons,
 * agreement checkbox with its two texts, and an image button, so callers reach them without view
 * lookups. A concrete subclass finds these views in the inflated layout and passes them to the
 * constructor, which keeps each one in a final field for the life of the binding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;
import cn.com.brivirio.twhmeeting.ui.widget.RegexEditText;

public abstract class ViewLoginContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnLoginWechat;

  @NonNull
  public final AppCompatTextView btnRegisterLogin;

  @NonNull
  public final AppCompatTextView btnVerificationCode;

  @NonNull
  public final AppCompatCheckBox ckAgreement;

  @NonNull
  public final RegexEditText etPassword;

  @NonNull
  public final ClearEditText etUsername;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatTextView tvAgreementPrivacy;

  @NonNull
  public final AppCompatTextView tvAgreementService;

  /**
   * The views are stored exactly as passed. The parameter order must match the order in which a
   * subclass supplies its looked-up views, or each field would hold the wrong view or fail its
   * implicit type.
   */
  public ViewLoginContentBinding(Object _bindingComponent, View _root,
      AppCompatImageView btnLoginWechat, AppCompatTextView btnRegisterLogin,
      AppCompatTextView btnVerificationCode, AppCompatCheckBox ckAgreement,
      RegexEditText etPassword, ClearEditText etUsername, AppCompatImageView ivLoginLogo,
      AppCompatTextView tvAgreementPrivacy, AppCompatTextView tvAgreementService) {
    // Zero is passed as the local field count, so no observable fields are tracked for this
    // layout.
    super(_bindingComponent, _root, 0);
    this.btnLoginWechat = btnLoginWechat;
    this.btnRegisterLogin = btnRegisterLogin;
    this.btnVerificationCode = btnVerificationCode;
    this.ckAgreement = ckAgreement;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivLoginLogo = ivLoginLogo;
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvAgreementService = tvAgreementService;
  }
}
