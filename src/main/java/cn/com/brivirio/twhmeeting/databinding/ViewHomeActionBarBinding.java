/*
 * Holds typed references to the home action bar's views: the message-center group, icon and count
 * badge, the user logo, name and layer, the company name, and the bar's root layout. The
 * constructor stores each one once, and subclasses supply them from the inflated layout.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class ViewHomeActionBarBinding extends ViewDataBinding {
  @NonNull
  public final Group groupMessageCenter;

  @NonNull
  public final AppCompatImageView ivMessageCenter;

  @NonNull
  public final AppCompatImageView ivUserLogo;

  @NonNull
  public final Layer layerUser;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final ShapeTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final ConstraintLayout viewHomeActionBarRoot;

  public ViewHomeActionBarBinding(Object _bindingComponent, View _root,
      Group groupMessageCenter, AppCompatImageView ivMessageCenter, AppCompatImageView ivUserLogo,
      Layer layerUser, AppCompatTextView tvCompanyName, ShapeTextView tvMessageCount,
      AppCompatTextView tvUserName, ConstraintLayout viewHomeActionBarRoot) {
    // Passes 0 as the observed local field count to ViewDataBinding, so no observable data is
    // registered.
    super(_bindingComponent, _root, 0);
    this.groupMessageCenter = groupMessageCenter;
    this.ivMessageCenter = ivMessageCenter;
    this.ivUserLogo = ivUserLogo;
    this.layerUser = layerUser;
    this.tvCompanyName = tvCompanyName;
    this.tvMessageCount = tvMessageCount;
    this.tvUserName = tvUserName;
    this.viewHomeActionBarRoot = viewHomeActionBarRoot;
  }
}
