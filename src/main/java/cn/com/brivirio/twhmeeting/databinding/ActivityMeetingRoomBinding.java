/*
 * Holds typed references to the meeting room screen's views plus two bindable variables, a String
 * named shareMember and a MeetingRoomViewModel, so code can reach views without id lookups. The
 * class is abstract: a subclass builds it from an inflated root, passes each located view into the
 * constructor and supplies the two setters. ViewDataBinding, the base class, owns the rebind
 * cycle. This layer only fixes which views and variables exist and tells the base how many
 * observable fields the binding listens to.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.brivirio.rtclib.view.MemberVideoView;
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import me.relex.circleindicator.CircleIndicator3;

public abstract class ActivityMeetingRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeConstraintLayout cslTip;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupCloseBarrage;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final AppCompatImageView ivMeetingPictureInPicture;

  @NonNull
  public final AppCompatImageView ivMeetingSound;

  @NonNull
  public final AppCompatImageView ivSignalStatus;

  @NonNull
  public final AppCompatImageView ivSwitchBarrage;

  @NonNull
  public final ConstraintLayout layoutBottomAction;

  @NonNull
  public final ShapeConstraintLayout layoutSwitchBarrage;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final AppCompatTextView leaveRoom;

  @NonNull
  public final ShapeLinearLayout llHandUpAuth;

  @NonNull
  public final ConstraintLayout llShare;

  @NonNull
  public final LinearLayout llShareContainer;

  @NonNull
  public final ShapeLinearLayout llWhiteboardAuth;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvActionBar;

  @NonNull
  public final RecyclerView rvMeetingBarrage;

  /**
   * Typed as ViewPager2 even though it shares the rv prefix with the two RecyclerView fields
   * above.
   */
  @NonNull
  public final ViewPager2 rvMember;

  @NonNull
  public final AppCompatImageView switchCamera;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final ShapeTextView tvInputBarrage;

  @NonNull
  public final AppCompatTextView tvMeetingMembersNumber;

  @NonNull
  public final AppCompatTextView tvMeetingTitle;

  @NonNull
  public final ShapeTextView tvScreenShareLeave;

  @NonNull
  public final ShapeTextView tvScreenShareMember;

  @NonNull
  public final MemberVideoView viewPictureInPicture;

  @Bindable
  public String mShareMember;

  @Bindable
  public MeetingRoomViewModel mVm;

  /**
   * Parameters follow the field order, which is alphabetical; a subclass must pass the views in
   * exactly this order, and because several share a type (five are ConstraintLayout) a swap still
   * compiles but wires the wrong view to a field.
   */
  public ActivityMeetingRoomBinding(Object _bindingComponent, View _root,
      ImageView btnLock, ImageView btnRotate, ConstraintLayout container,
      ShapeConstraintLayout cslTip, Group groupCloseBarrage, CircleIndicator3 indicator,
      AppCompatImageView ivMeetingPictureInPicture, AppCompatImageView ivMeetingSound,
      AppCompatImageView ivSignalStatus, AppCompatImageView ivSwitchBarrage,
      ConstraintLayout layoutBottomAction, ShapeConstraintLayout layoutSwitchBarrage,
      ConstraintLayout layoutToolbar, AppCompatTextView leaveRoom, ShapeLinearLayout llHandUpAuth,
      ConstraintLayout llShare, LinearLayout llShareContainer, ShapeLinearLayout llWhiteboardAuth,
      TextView loading, ConstraintLayout rootContainer, RecyclerView rvActionBar,
      RecyclerView rvMeetingBarrage, ViewPager2 rvMember, AppCompatImageView switchCamera,
      ImageView tvClose, ShapeTextView tvInputBarrage, AppCompatTextView tvMeetingMembersNumber,
      AppCompatTextView tvMeetingTitle, ShapeTextView tvScreenShareLeave,
      ShapeTextView tvScreenShareMember, MemberVideoView viewPictureInPicture) {
    // The 4 is the local field count handed to ViewDataBinding, the number of observable fields
    // this binding registers listeners for; the layouts with no observed expressions pass 0
    // instead.
    super(_bindingComponent, _root, 4);
    this.btnLock = btnLock;
    this.btnRotate = btnRotate;
    this.container = container;
    this.cslTip = cslTip;
    this.groupCloseBarrage = groupCloseBarrage;
    this.indicator = indicator;
    this.ivMeetingPictureInPicture = ivMeetingPictureInPicture;
    this.ivMeetingSound = ivMeetingSound;
    this.ivSignalStatus = ivSignalStatus;
    this.ivSwitchBarrage = ivSwitchBarrage;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutSwitchBarrage = layoutSwitchBarrage;
    this.layoutToolbar = layoutToolbar;
    this.leaveRoom = leaveRoom;
    this.llHandUpAuth = llHandUpAuth;
    this.llShare = llShare;
    this.llShareContainer = llShareContainer;
    this.llWhiteboardAuth = llWhiteboardAuth;
    this.loading = loading;
    this.rootContainer = rootContainer;
    this.rvActionBar = rvActionBar;
    this.rvMeetingBarrage = rvMeetingBarrage;
    this.rvMember = rvMember;
    this.switchCamera = switchCamera;
    this.tvClose = tvClose;
    this.tvInputBarrage = tvInputBarrage;
    this.tvMeetingMembersNumber = tvMeetingMembersNumber;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvScreenShareLeave = tvScreenShareLeave;
    this.tvScreenShareMember = tvScreenShareMember;
    this.viewPictureInPicture = viewPictureInPicture;
  }

  /**
   * Abstract: the subclass decides how the new value is stored and applied to the views; null is
   * allowed.
   */
  public abstract void setShareMember(@Nullable String shareMember);

  public abstract void setVm(@Nullable MeetingRoomViewModel vm);
}
