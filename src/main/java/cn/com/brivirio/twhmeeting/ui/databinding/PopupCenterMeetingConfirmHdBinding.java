package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Has the same fields as PopupCenterMeetingConfirmBinding, but the root is a
 * ShapeConstraintLayout, so casts of getRoot must use that class.
 */
public final class PopupCenterMeetingConfirmHdBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelDialog;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  @NonNull
  public final AppCompatCheckBox ckDialogContent;

  public PopupCenterMeetingConfirmHdBinding(@NonNull ShapeConstraintLayout rootView,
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
