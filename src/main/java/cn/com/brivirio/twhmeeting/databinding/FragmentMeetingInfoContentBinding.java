/*
 * Declares the typed handle for the in-meeting info panel: a group for the password views, the
 * copy-id icon, the feedback button, a Chronometer for the duration, and text views for host, id
 * and password, each assigned once by the constructor. Passing 0 to the superclass means no local
 * fields are observed.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentMeetingInfoContentBinding extends ViewDataBinding {
  /**
   * As a ConstraintLayout Group, its visibility applies to every view it references, so one call
   * shows or hides all of them together.
   */
  @NonNull
  public final Group groupMeetingPassword;

  @NonNull
  public final AppCompatImageView ivCopyMeetingId;

  @NonNull
  public final ShapeTextView tvFeedback;

  @NonNull
  public final Chronometer tvMeetingDuration;

  @NonNull
  public final AppCompatTextView tvMeetingHostName;

  @NonNull
  public final AppCompatTextView tvMeetingId;

  @NonNull
  public final AppCompatTextView tvMeetingPassword;

  public FragmentMeetingInfoContentBinding(Object _bindingComponent, View _root,
      Group groupMeetingPassword, AppCompatImageView ivCopyMeetingId, ShapeTextView tvFeedback,
      Chronometer tvMeetingDuration, AppCompatTextView tvMeetingHostName,
      AppCompatTextView tvMeetingId, AppCompatTextView tvMeetingPassword) {
    super(_bindingComponent, _root, 0);
    this.groupMeetingPassword = groupMeetingPassword;
    this.ivCopyMeetingId = ivCopyMeetingId;
    this.tvFeedback = tvFeedback;
    this.tvMeetingDuration = tvMeetingDuration;
    this.tvMeetingHostName = tvMeetingHostName;
    this.tvMeetingId = tvMeetingId;
    this.tvMeetingPassword = tvMeetingPassword;
  }
}
