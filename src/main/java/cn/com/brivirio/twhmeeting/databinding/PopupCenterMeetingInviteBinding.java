package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

/**
 * View binding for the invite dialog. The root card, the content text and the confirm button are
 * kept as fields.
 */
public final class PopupCenterMeetingInviteBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  /**
   * Callers pass views in the order cancel, content, confirm, which matches the lookup order in
   * bind.
   */
  public PopupCenterMeetingInviteBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnCancelDialog, @NonNull AppCompatTextView tvDialogContent,
      @NonNull AppCompatTextView btnConfirmDialog) {
    this.rootView = rootView;
    this.tvDialogContent = tvDialogContent;
    this.btnConfirmDialog = btnConfirmDialog;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterMeetingInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog;
      AppCompatTextView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }
      id = R.id.tv_dialog_content;
      AppCompatTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }
      id = R.id.btn_confirm_dialog;
      AppCompatTextView btnConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDialog == null) {
        break missingId;
      }
      // The cast requires the root to be a CardView.
      return new PopupCenterMeetingInviteBinding((CardView) rootView, btnCancelDialog, tvDialogContent, btnConfirmDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
