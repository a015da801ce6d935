/*
 * Holds typed references to the phone-entry step's views: the next button, the ClearEditText phone
 * input, the avatar image and the subtitle. The constructor sets each one once, so subclasses fill
 * them from the view tree.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;

/**
 * 微信绑定 - 输入手机号
 */
public abstract class ViewContentBindWechatPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNextAction;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBindWechatAvatar;

  @NonNull
  public final AppCompatTextView tvBindWechatSubTitle;

  public ViewContentBindWechatPhoneBinding(Object _bindingComponent, View _root,
      AppCompatTextView btnNextAction, ClearEditText etPhone,
      AppCompatImageView ivBindWechatAvatar, AppCompatTextView tvBindWechatSubTitle) {
    // Passes 0 observed local fields, so no observable data can mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.btnNextAction = btnNextAction;
    this.etPhone = etPhone;
    this.ivBindWechatAvatar = ivBindWechatAvatar;
    this.tvBindWechatSubTitle = tvBindWechatSubTitle;
  }
}
