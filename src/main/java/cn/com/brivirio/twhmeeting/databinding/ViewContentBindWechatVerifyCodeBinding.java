/*
 * Plain view binding for the verification-code step. It holds the root layout and six views:
 * btnRegisterLogin, btnVerificationCode, ckAgreement, ivBindWechatAvatar, tvBindWechatSubTitle and
 * viewVerifyCodeInput. The constructor stores them all once. Unlike the data-binding classes
 * beside it, it keeps no dirty flags and does no rebinding, and getRoot returns the stored root
 * layout.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.brivirio.twhmeeting.ui.widget.VerificationCodeInput;

/**
 * 微信绑定 - 输入验证码
 */
public final class ViewContentBindWechatVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnRegisterLogin;

  @NonNull
  public final AppCompatTextView btnVerificationCode;

  @NonNull
  public final AppCompatCheckBox ckAgreement;

  @NonNull
  public final AppCompatImageView ivBindWechatAvatar;

  @NonNull
  public final AppCompatTextView tvBindWechatSubTitle;

  @NonNull
  public final VerificationCodeInput viewVerifyCodeInput;

  /**
   * Takes every view already found by the caller; nothing here looks views up or checks them.
   */
  public ViewContentBindWechatVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnRegisterLogin, @NonNull AppCompatTextView btnVerificationCode,
      @NonNull AppCompatCheckBox ckAgreement, @NonNull AppCompatImageView ivBindWechatAvatar,
      @NonNull AppCompatTextView tvBindWechatSubTitle,
      @NonNull VerificationCodeInput viewVerifyCodeInput) {
    this.rootView = rootView;
    this.btnRegisterLogin = btnRegisterLogin;
    this.btnVerificationCode = btnVerificationCode;
    this.ckAgreement = ckAgreement;
    this.ivBindWechatAvatar = ivBindWechatAvatar;
    this.tvBindWechatSubTitle = tvBindWechatSubTitle;
    this.viewVerifyCodeInput = viewVerifyCodeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
