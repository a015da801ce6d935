/*
 * Holds final references to the meeting-info screen's title bar and two image views, a share icon
 * and a more-actions icon. Each is set once in the constructor, and no observable fields are
 * tracked (count 0).
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityMeetingInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivActionMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final TitleBar toolBar;

  public ActivityMeetingInfoBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivActionMore, AppCompatImageView ivShare, TitleBar toolBar) {
    super(_bindingComponent, _root, 0);
    this.ivActionMore = ivActionMore;
    this.ivShare = ivShare;
    this.toolBar = toolBar;
  }
}
