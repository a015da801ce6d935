/*
 * Binds the meeting confirm popup, which pairs cancel and confirm text views with a checkbox and a
 * title under a ConstraintLayout root. bind looks up the four children in a fixed order and throws
 * on the first missing one, naming it by its resource name. No partial binding is ever returned.
 */
package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.ui.R;

public final class PopupCenterMeetingConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelDialog;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  @NonNull
  public final AppCompatCheckBox ckDialogContent;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  /**
   * The title is passed as the last parameter, named view, and stored in tvDialogTitle.
   */
  public PopupCenterMeetingConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancelDialog, @NonNull AppCompatTextView btnConfirmDialog,
      @NonNull AppCompatCheckBox ckDialogContent, @NonNull AppCompatTextView view) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnConfirmDialog = btnConfirmDialog;
    this.ckDialogContent = ckDialogContent;
    this.tvDialogTitle = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterMeetingConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break from the block leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog;
      AppCompatTextView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }
      id = R.id.btn_confirm_dialog;
      AppCompatTextView btnConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDialog == null) {
        break missingId;
      }
      id = R.id.ck_dialog_content;
      AppCompatCheckBox ckDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ckDialogContent == null) {
        break missingId;
      }
      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }
      // Casting rootView requires the inflated root to be a ConstraintLayout.
      return new PopupCenterMeetingConfirmBinding((ConstraintLayout) rootView, btnCancelDialog, btnConfirmDialog, ckDialogContent, tvDialogTitle);
    }
    // For example, if ck_dialog_content is absent, the first two lookups pass, id is
    // R.id.ck_dialog_content, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
