/*
 * Abstract binding for the login dialog with a QR code, holding a close button, the QR image, a
 * bottom title text and a DialogFragmentTitleBinding for the included title layout. Each field is
 * set once in the constructor, and the super call registers zero observed local fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentWechatLoginBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView btnCloseDialog;

  @NonNull
  public final DialogFragmentTitleBinding dialogFragmentTitle;

  @NonNull
  public final AppCompatImageView ivWechatQrcode;

  @NonNull
  public final AppCompatTextView tvWechatBottomTitle;

  public DialogFragmentWechatLoginBinding(Object _bindingComponent, View _root,
      AppCompatImageView btnCloseDialog,
      DialogFragmentTitleBinding dialogFragmentTitle, AppCompatImageView ivWechatQrcode,
      AppCompatTextView tvWechatBottomTitle) {
    super(_bindingComponent, _root, 0);
    this.btnCloseDialog = btnCloseDialog;
    this.dialogFragmentTitle = dialogFragmentTitle;
    this.ivWechatQrcode = ivWechatQrcode;
    this.tvWechatBottomTitle = tvWechatBottomTitle;
  }
}
