package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.rtclib.view.MemberVideoView;
import cn.com.brivirio.rtclib.view.zoomlayout.ZoomLayout;

/**
 * Base binding for the member preview popup. The video view sits inside the zoom layout, and back
 * is the close control.
 */
public abstract class PopupMemberPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final MemberVideoView containerVideo;

  @NonNull
  public final ZoomLayout zoomLayout;

  public PopupMemberPreviewBinding(Object _bindingComponent, View _root,
      ImageView back, MemberVideoView containerVideo, ZoomLayout zoomLayout) {
    // Zero observable fields, because this layout binds no expressions.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.containerVideo = containerVideo;
    this.zoomLayout = zoomLayout;
  }
}
