package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Holds references to the confirm popup's buttons, divider and content text. getRoot returns the
 * ShapeConstraintLayout.
 */
public final class PopupCenterConfirmBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelDialog;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  /**
   * btnDivider is typed as a plain View, so only generic View properties are reachable through it.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final LinearLayoutCompat layoutCancel;

  @NonNull
  public final LinearLayoutCompat layoutConfirm;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  public PopupCenterConfirmBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancelDialog, @NonNull AppCompatTextView btnConfirmDialog,
      @NonNull View btnDivider, @NonNull LinearLayoutCompat layoutCancel,
      @NonNull LinearLayoutCompat layoutConfirm, @NonNull AppCompatTextView tvDialogContent,
      @NonNull AppCompatTextView view) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnConfirmDialog = btnConfirmDialog;
    this.btnDivider = btnDivider;
    this.layoutCancel = layoutCancel;
    this.layoutConfirm = layoutConfirm;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
