package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the invite dialog. Only the root card and the content text are kept as fields.
 */
public final class PopupCenterMeetingInviteBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  public PopupCenterMeetingInviteBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnCancelDialog, @NonNull AppCompatTextView tvDialogContent) {
    this.rootView = rootView;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the CardView root.
    return rootView;
  }

}
