/*
 * View binding for the bottom share popup, rooted at a ShapeConstraintLayout. The bind method
 * finds the link and WeChat share rows in that order and wraps them with the root. If either row
 * is absent, it throws with that row's resource name.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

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
    return rootView;
  }

  @NonNull
  public static PopupBottomShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_share_link;
      LinearLayoutCompat itemShareLink = ViewBindings.findChildViewById(rootView, id);
      if (itemShareLink == null) {
        break missingId;
      }
      id = R.id.item_share_wechat;
      LinearLayoutCompat itemShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (itemShareWechat == null) {
        break missingId;
      }
      // The root must be a ShapeConstraintLayout, or the cast throws ClassCastException.
      return new PopupBottomShareBinding((ShapeConstraintLayout) rootView, itemShareLink, itemShareWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
