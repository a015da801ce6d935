/*
 * Looks up the raised-hand tip popup's image, text and inner layout by id, then wraps the text
 * view and the layout in a binding together with the root LinearLayout. Every lookup must succeed,
 * including the image. The lookups run in the order image, text, layout, and the first missing
 * view stops the search and is reported by its resource name.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

/** View binding for the raised-hand tip popup layout. */
public final class PopupMemberHandupTipBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final TextView tvHandUp;

  @NonNull
  public final LinearLayout hand;

  /**
   * rootView, tvHandUp and hand are kept, and the image view argument is not stored.
   */
  public PopupMemberHandupTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHandUp, @NonNull TextView tvHandUp,
      @NonNull LinearLayout hand) {
    this.rootView = rootView;
    this.tvHandUp = tvHandUp;
    this.hand = hand;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemberHandupTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. For
    // example, if only tv_hand_up is absent, the exception message names that resource, and if
    // both the image and the text are absent, it names iv_hand_up.
    missingId: {
      id = R.id.iv_hand_up;
      ImageView ivHandUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHandUp == null) {
        break missingId;
      }
      id = R.id.tv_hand_up;
      TextView tvHandUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHandUp == null) {
        break missingId;
      }
      id = R.id.hand;
      LinearLayout hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }
      return new PopupMemberHandupTipBinding((LinearLayout) rootView, ivHandUp, tvHandUp, hand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
