/*
 * Binds the confirm popup layout by looking up its seven required child views and wrapping them
 * with the root. bind checks each id in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. A caller therefore gets either a complete binding or an
 * exception, never a partial one.
 */
package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.ui.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Holds references to the confirm popup's buttons, divider, title and content text. getRoot returns the
 * ShapeConstraintLayout.
 */
public final class PopupCenterConfirmBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelDialog;

  @NonNull
  public final AppCompatTextView btnConfirmDialog;

  @NonNull
  public final View btnDivider;

  @NonNull
  public final LinearLayoutCompat layoutCancel;

  @NonNull
  public final LinearLayoutCompat layoutConfirm;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  /**
   * The title view arrives as the last parameter, named view, and is stored as tvDialogTitle.
   */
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
    this.tvDialogTitle = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterConfirmBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a check breaks out of the block it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog;
      // findChildViewById searches the views under rootView; a null result means this id is absent
      // from the inflated layout.
      AppCompatTextView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }
      id = R.id.btn_confirm_dialog;
      AppCompatTextView btnConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDialog == null) {
        break missingId;
      }
      id = R.id.btn_divider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }
      id = R.id.layout_cancel;
      LinearLayoutCompat layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }
      id = R.id.layout_confirm;
      LinearLayoutCompat layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      id = R.id.tv_dialog_content;
      AppCompatTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }
      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a ShapeConstraintLayout.
      return new PopupCenterConfirmBinding((ShapeConstraintLayout) rootView, btnCancelDialog, btnConfirmDialog, btnDivider, layoutCancel, layoutConfirm, tvDialogContent, tvDialogTitle);
    }
    // Reached only through a break: for example, with both buttons found but no btn_divider, id
    // holds R.id.btn_divider and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The String named missingId does not clash with the label of the same name, because Java
    // keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
