package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the video layout popup. Only the focus layout option is kept as a field.
 */
public final class PopupMeetingVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLayoutFocus;

  public PopupMeetingVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLayoutFocus, @NonNull AppCompatTextView tvLayoutSpeak) {
    this.rootView = rootView;
    this.tvLayoutFocus = tvLayoutFocus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root.
    return rootView;
  }

}
