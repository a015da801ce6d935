/*
 * Gives typed access to the back button, the member video view and the zoom layout of the member
 * preview popup, and binds an inflated view of that layout to this type. The one-argument bind
 * uses the default component, and the two-argument form does the lookup and casts. No variables
 * are declared, so nothing is observed.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.rtclib.view.MemberVideoView;
import cn.com.brivirio.rtclib.view.zoomlayout.ZoomLayout;
import cn.com.brivirio.twhmeeting.R;

public abstract class PopupMemberPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final MemberVideoView containerVideo;

  @NonNull
  public final ZoomLayout zoomLayout;

  public PopupMemberPreviewBinding(Object _bindingComponent, View _root,
      ImageView back, MemberVideoView containerVideo, ZoomLayout zoomLayout) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.containerVideo = containerVideo;
    this.zoomLayout = zoomLayout;
  }

  @NonNull
  public static PopupMemberPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMemberPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupMemberPreviewBinding) bind(component, view, R.layout.popup_member_preview);
  }
}
