/*
 * Abstract binding for the meeting room dialog layout. Its constructor sets its five view
 * references once, as final fields.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentMeetingRoomBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContentView;

  @NonNull
  public final Group groupTittleLayout;

  @NonNull
  public final AppCompatImageView ivMeetingDialogFragmentClose;

  /**
   * Filled from mapping slot 0, the layout's root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMeetingDialogFragmentTitle;

  public DialogFragmentMeetingRoomBaseBinding(Object _bindingComponent, View _root,
      FrameLayout baseContentView, Group groupTittleLayout,
      AppCompatImageView ivMeetingDialogFragmentClose, ConstraintLayout rootView,
      AppCompatTextView tvMeetingDialogFragmentTitle) {
    // 0 is ViewDataBinding's local field count: this binding observes no fields, which matches
    // onFieldChange in the subclass always returning false.
    super(_bindingComponent, _root, 0);
    this.baseContentView = baseContentView;
    this.groupTittleLayout = groupTittleLayout;
    this.ivMeetingDialogFragmentClose = ivMeetingDialogFragmentClose;
    this.rootView = rootView;
    this.tvMeetingDialogFragmentTitle = tvMeetingDialogFragmentTitle;
  }
}
