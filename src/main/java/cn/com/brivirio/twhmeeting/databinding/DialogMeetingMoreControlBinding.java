/*
 * Abstract binding for the meeting's extra control dialog, holding switches to allow chat and lock
 * the meeting, and text buttons to close or open all video. The constructor sets each field once
 * and registers zero observed local fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class DialogMeetingMoreControlBinding extends ViewDataBinding {

  @NonNull
  public final SwitchCompat switchAllowChat;

  @NonNull
  public final SwitchCompat switchLockMeeting;

  @NonNull
  public final ShapeTextView tvCloseAllVideo;

  @NonNull
  public final ShapeTextView tvOpenAllVideo;

  public DialogMeetingMoreControlBinding(Object _bindingComponent, View _root,
      SwitchCompat switchAllowChat, SwitchCompat switchLockMeeting,
      ShapeTextView tvCloseAllVideo, ShapeTextView tvOpenAllVideo) {
    super(_bindingComponent, _root, 0);
    this.switchAllowChat = switchAllowChat;
    this.switchLockMeeting = switchLockMeeting;
    this.tvCloseAllVideo = tvCloseAllVideo;
    this.tvOpenAllVideo = tvOpenAllVideo;
  }
}
