package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding for the meeting edit popup. Its root is a LinearLayoutCompat holding the cancel and
 * edit actions.
 */
public final class PopupBottomMeetingEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextView tvCancelMeeting;

  @NonNull
  public final ShapeTextView tvEditMeeting;

  public PopupBottomMeetingEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextView tvCancelMeeting, @NonNull ShapeTextView tvEditMeeting) {
    this.rootView = rootView;
    this.tvCancelMeeting = tvCancelMeeting;
    this.tvEditMeeting = tvEditMeeting;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root passed to the constructor.
    return rootView;
  }

}
