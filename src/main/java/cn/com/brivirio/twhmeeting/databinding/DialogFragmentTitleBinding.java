/*
 * Holds a title text view and the root view of the dialog title layout. getRoot returns rootView,
 * which can be the same object as tvDialogTitle.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class DialogFragmentTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  public DialogFragmentTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
