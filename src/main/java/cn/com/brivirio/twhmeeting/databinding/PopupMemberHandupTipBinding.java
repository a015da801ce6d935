package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the raised-hand tip popup layout. */
public final class PopupMemberHandupTipBinding implements ViewBinding {
  /**
   * Returned by getRoot. The other fields are children inside it.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final TextView tvHandUp;

  /**
   * Only rootView and tvHandUp are kept, and the image view argument is not stored.
   */
  public PopupMemberHandupTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHandUp, @NonNull TextView tvHandUp) {
    this.rootView = rootView;
    this.tvHandUp = tvHandUp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
