/*
 * View binding for the meeting edit popup, whose root is a LinearLayoutCompat. The bind method
 * looks up the cancel-meeting and edit-meeting text views in that order and wraps them with the
 * root. If either view is absent, it throws with that view's resource name.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeTextView;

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
    return rootView;
  }

  @NonNull
  public static PopupBottomMeetingEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel_meeting;
      ShapeTextView tvCancelMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMeeting == null) {
        break missingId;
      }
      id = R.id.tv_edit_meeting;
      ShapeTextView tvEditMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMeeting == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayoutCompat; any other type throws
      // ClassCastException here.
      return new PopupBottomMeetingEditBinding((LinearLayoutCompat) rootView, tvCancelMeeting, tvEditMeeting);
    }
    // For example, if tv_edit_meeting is absent, id still holds R.id.tv_edit_meeting, and the
    // message ends in its full name of the form package:id/tv_edit_meeting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
