package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * View binding for the share popup, with two share items under a ShapeConstraintLayout root.
 */
public final class PopupBottomShareBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat itemShareLink;

  @NonNull
  public final LinearLayoutCompat itemShareWechat;

  public PopupBottomShareBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayoutCompat itemShareLink, @NonNull LinearLayoutCompat itemShareWechat) {
    this.rootView = rootView;
    this.itemShareLink = itemShareLink;
    this.itemShareWechat = itemShareWechat;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed to the constructor.
    return rootView;
  }

}
