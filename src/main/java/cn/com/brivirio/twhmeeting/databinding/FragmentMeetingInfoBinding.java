/*
 * Declares the typed handle for the meeting information screen: eight setting bars, the
 * enter-meeting button and two text views, each assigned once by the constructor from views a
 * subclass has already located. No local fields are observed, as the 0 passed to the superclass
 * shows.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

public abstract class FragmentMeetingInfoBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar barMeetingDurationsTime;

  @NonNull
  public final SettingBar barMeetingInviteMember;

  @NonNull
  public final SettingBar barMeetingMode;

  @NonNull
  public final SettingBar barMeetingNumber;

  @NonNull
  public final SettingBar barMeetingPassword;

  @NonNull
  public final SettingBar barMeetingStartTime;

  @NonNull
  public final SettingBar barMeetingState;

  @NonNull
  public final SettingBar barMeetingTenantName;

  @NonNull
  public final AppCompatTextView btnEnterMeeting;

  @NonNull
  public final AppCompatTextView tvMeetingModeDesc;

  @NonNull
  public final AppCompatTextView tvMeetingName;

  /**
   * Parameters are ordered alphabetically by field name, and eight of them share the SettingBar
   * type, so a caller that swaps two still compiles; the subclass must follow this exact order.
   */
  public FragmentMeetingInfoBinding(Object _bindingComponent, View _root,
      SettingBar barMeetingDurationsTime, SettingBar barMeetingInviteMember,
      SettingBar barMeetingMode, SettingBar barMeetingNumber, SettingBar barMeetingPassword,
      SettingBar barMeetingStartTime, SettingBar barMeetingState,
      SettingBar barMeetingTenantName, AppCompatTextView btnEnterMeeting,
      AppCompatTextView tvMeetingModeDesc, AppCompatTextView tvMeetingName) {
    super(_bindingComponent, _root, 0);
    this.barMeetingDurationsTime = barMeetingDurationsTime;
    this.barMeetingInviteMember = barMeetingInviteMember;
    this.barMeetingMode = barMeetingMode;
    this.barMeetingNumber = barMeetingNumber;
    this.barMeetingPassword = barMeetingPassword;
    this.barMeetingStartTime = barMeetingStartTime;
    this.barMeetingState = barMeetingState;
    this.barMeetingTenantName = barMeetingTenantName;
    this.btnEnterMeeting = btnEnterMeeting;
    this.tvMeetingModeDesc = tvMeetingModeDesc;
    this.tvMeetingName = tvMeetingName;
  }
}
