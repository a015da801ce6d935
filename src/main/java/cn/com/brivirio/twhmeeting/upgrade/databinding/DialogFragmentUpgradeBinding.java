/*
 * Holds typed references to ten views of the upgrade dialog, so code reaches each view through a
 * field rather than an id lookup. The constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding and stores each view; a subclass finds the views and
 * passes them in.
 */
package cn.com.brivirio.twhmeeting.upgrade.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SubmitButton;

import com.hjq.shape.layout.ShapeConstraintLayout;

public abstract class DialogFragmentUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final SubmitButton btnConfirmDialog;

  @NonNull
  public final ImageView ivAppUpgradeLogo;

  @NonNull
  public final ImageView ivAppUpgradeMark;

  @NonNull
  public final ImageView ivDialogUpdateTop;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppVersionName;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvUpgradeChangeLog;

  @NonNull
  public final TextView tvUpgradeTitle;

  @NonNull
  public final ShapeConstraintLayout viewDialogContent;

  /**
   * Arguments are matched by position and several share a type, so passing two ImageViews or two
   * TextViews in swapped order still compiles but binds the wrong view; every field is marked
   * non-null, so each view must be present in the layout.
   */
  protected DialogFragmentUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubmitButton btnConfirmDialog, ImageView ivAppUpgradeLogo, ImageView ivAppUpgradeMark,
      ImageView ivDialogUpdateTop, TextView tvAppSize, TextView tvAppVersionName, TextView tvClose,
      TextView tvUpgradeChangeLog, TextView tvUpgradeTitle, ShapeConstraintLayout viewDialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmDialog = btnConfirmDialog;
    this.ivAppUpgradeLogo = ivAppUpgradeLogo;
    this.ivAppUpgradeMark = ivAppUpgradeMark;
    this.ivDialogUpdateTop = ivDialogUpdateTop;
    this.tvAppSize = tvAppSize;
    this.tvAppVersionName = tvAppVersionName;
    this.tvClose = tvClose;
    this.tvUpgradeChangeLog = tvUpgradeChangeLog;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.viewDialogContent = viewDialogContent;
  }
}
