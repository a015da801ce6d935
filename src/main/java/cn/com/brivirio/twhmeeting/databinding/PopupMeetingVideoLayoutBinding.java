/*
 * View binding for the video layout popup, rooted at a ConstraintLayout. The bind method looks up
 * the focus, speak and gallery text views in that order. It builds the binding only when all three
 * exist, and otherwise throws naming the first missing one.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

/**
 * View binding for the video layout popup. The focus and gallery layout options are kept as fields.
 */
public final class PopupMeetingVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLayoutFocus;

  @NonNull
  public final AppCompatTextView tvLayoutGallery;

  /**
   * Arguments follow the lookup order in bind. All three views share a type, so swapping them
   * still compiles.
   */
  public PopupMeetingVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLayoutFocus, @NonNull AppCompatTextView tvLayoutSpeak,
      @NonNull AppCompatTextView tvLayoutGallery) {
    this.rootView = rootView;
    this.tvLayoutFocus = tvLayoutFocus;
    this.tvLayoutGallery = tvLayoutGallery;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMeetingVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_layout_focus;
      AppCompatTextView tvLayoutFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutFocus == null) {
        break missingId;
      }
      id = R.id.tv_layout_speak;
      AppCompatTextView tvLayoutSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutSpeak == null) {
        break missingId;
      }
      // Gallery is checked only after focus and speak have both resolved.
      id = R.id.tv_layout_gallery;
      AppCompatTextView tvLayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutGallery == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PopupMeetingVideoLayoutBinding((ConstraintLayout) rootView, tvLayoutFocus, tvLayoutSpeak, tvLayoutGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
