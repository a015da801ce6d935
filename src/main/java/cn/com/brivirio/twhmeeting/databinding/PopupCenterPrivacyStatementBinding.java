/*
 * Abstract data binding for the centred privacy statement dialog. It holds the cancel and confirm
 * buttons, a description text and five numbered sub-item texts supplied by the generated subclass.
 * Both static bind methods pass this layout's id to the library's bind, and the one-argument form
 * uses the default binding component.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeTextView;

public abstract class PopupCenterPrivacyStatementBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnCancelDialog;

  @NonNull
  public final ShapeTextView btnConfirmDialog;

  @NonNull
  public final AppCompatTextView tvPrivacyStatementDescription;

  @NonNull
  public final AppCompatTextView tvPrivacyStatementSub1;

  @NonNull
  public final AppCompatTextView tvPrivacyStatementSub2;

  @NonNull
  public final AppCompatTextView tvPrivacyStatementSub3;

  @NonNull
  public final AppCompatTextView tvPrivacyStatementSub4;

  @NonNull
  public final AppCompatTextView tvPrivacyStatementSub5;

  /**
   * Parameter order is fixed: the two buttons, then the description, then sub-items 1 to 5. Every
   * text parameter after the buttons shares one type, so a misordered call still compiles.
   */
  public PopupCenterPrivacyStatementBinding(Object _bindingComponent, View _root,
      ShapeTextView btnCancelDialog, ShapeTextView btnConfirmDialog,
      AppCompatTextView tvPrivacyStatementDescription, AppCompatTextView tvPrivacyStatementSub1,
      AppCompatTextView tvPrivacyStatementSub2, AppCompatTextView tvPrivacyStatementSub3,
      AppCompatTextView tvPrivacyStatementSub4, AppCompatTextView tvPrivacyStatementSub5) {
    // 0 observable fields are tracked, so no field changes trigger rebinds.
    super(_bindingComponent, _root, 0);
    this.btnCancelDialog = btnCancelDialog;
    this.btnConfirmDialog = btnConfirmDialog;
    this.tvPrivacyStatementDescription = tvPrivacyStatementDescription;
    this.tvPrivacyStatementSub1 = tvPrivacyStatementSub1;
    this.tvPrivacyStatementSub2 = tvPrivacyStatementSub2;
    this.tvPrivacyStatementSub3 = tvPrivacyStatementSub3;
    this.tvPrivacyStatementSub4 = tvPrivacyStatementSub4;
    this.tvPrivacyStatementSub5 = tvPrivacyStatementSub5;
  }

  @NonNull
  public static PopupCenterPrivacyStatementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCenterPrivacyStatementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding built for popup_center_privacy_statement.
    return (PopupCenterPrivacyStatementBinding) bind(component, view, R.layout.popup_center_privacy_statement);
  }
}
