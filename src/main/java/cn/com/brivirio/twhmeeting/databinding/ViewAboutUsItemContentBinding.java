/*
 * Holds typed references to the about-us item layout's views: three SettingBar rows, the app logo
 * and the version text. The constructor sets each one once, so subclasses fill them from the view
 * tree.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

public abstract class ViewAboutUsItemContentBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar itemCheckUpdate;

  @NonNull
  public final SettingBar itemFeedback;

  @NonNull
  public final SettingBar itemHelpCenter;

  @NonNull
  public final ImageFilterView ivAppLogo;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  public ViewAboutUsItemContentBinding(Object _bindingComponent, View _root,
      SettingBar itemCheckUpdate, SettingBar itemFeedback, SettingBar itemHelpCenter,
      ImageFilterView ivAppLogo, AppCompatTextView tvAppVersion) {
    // Passes 0 as the count of observed local fields, so this binding registers no observable
    // data.
    super(_bindingComponent, _root, 0);
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemFeedback = itemFeedback;
    this.itemHelpCenter = itemHelpCenter;
    this.ivAppLogo = ivAppLogo;
    this.tvAppVersion = tvAppVersion;
  }
}
