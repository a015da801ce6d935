/*
 * Holds the profile screen's views as final fields: four SettingBar rows, an avatar image, a
 * TitleBar and two text views. There are no bindable variables, and the base class is told it
 * observes zero fields, so this type only holds views for the concrete binding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

import com.hjq.bar.TitleBar;

public abstract class ActivityMineBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar barAboutUs;

  @NonNull
  public final SettingBar barAccountInfo;

  @NonNull
  public final SettingBar barGeneralSetting;

  @NonNull
  public final SettingBar barMineCompany;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final AppCompatTextView tvMineCompany;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Order matters: the four SettingBar arguments come first in field order, and any mix-up among
   * them still compiles.
   */
  public ActivityMineBinding(Object _bindingComponent, View _root,
      SettingBar barAboutUs, SettingBar barAccountInfo, SettingBar barGeneralSetting,
      SettingBar barMineCompany, AppCompatImageView ivUserAvatar, TitleBar toolBar,
      AppCompatTextView tvMineCompany, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, 0);
    this.barAboutUs = barAboutUs;
    this.barAccountInfo = barAccountInfo;
    this.barGeneralSetting = barGeneralSetting;
    this.barMineCompany = barMineCompany;
    this.ivUserAvatar = ivUserAvatar;
    this.toolBar = toolBar;
    this.tvMineCompany = tvMineCompany;
    this.tvUserName = tvUserName;
  }
}
