package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Confirm popup with a checkbox. Its root is a ConstraintLayout, unlike the Hd variant's
 * ShapeConstraintLayout.
 */
public final class PopupCenterMeetingConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelDialog;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  @NonNull
  public final AppCompatCheckBox ckDialogContent;

  /**
   * Each reference is stored as passed and must be non-null.
   */
  public PopupCenterMeetingConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancelDialog, @NonNull AppCompatTextView btnConfirmDialog,
      @NonNull AppCompatCheckBox ckDialogContent, @NonNull AppCompatTextView view) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnConfirmDialog = btnConfirmDialog;
    this.ckDialogContent = ckDialogContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
