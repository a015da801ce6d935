/*
 * Holds direct references to the views of a layout with four setting bars, a name field, a
 * password field with its switch, a start button and a title bar, so an activity can read and set
 * them without repeated lookups. The constructor receives every view already found by a subclass
 * and stores each in a final field. Nothing here inflates or searches the layout.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;
import cn.com.brivirio.twhmeeting.ui.widget.RegexEditText;
import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

import com.hjq.bar.TitleBar;

public abstract class ActivityReserveMeetingBinding extends ViewDataBinding {

  @NonNull
  public final SettingBar barMeetingDurationsTime;

  @NonNull
  public final SettingBar barMeetingInviteMember;

  @NonNull
  public final SettingBar barMeetingNetworkStatusTest;

  @NonNull
  public final SettingBar barMeetingStartTime;

  @NonNull
  public final AppCompatTextView btnStartMeeting;

  @NonNull
  public final ClearEditText etMeetingName;

  @NonNull
  public final RegexEditText etMeetingPassword;

  @NonNull
  public final SwitchCompat switchMeetingPassword;

  @NonNull
  public final TitleBar toolBar;

  /**
   * Arguments must arrive in this exact order. The subclass supplies them by slot index, so
   * swapping two of the four SettingBar arguments still compiles but wires the wrong view.
   */
  public ActivityReserveMeetingBinding(Object _bindingComponent, View _root,
      SettingBar barMeetingDurationsTime, SettingBar barMeetingInviteMember,
      SettingBar barMeetingNetworkStatusTest, SettingBar barMeetingStartTime,
      AppCompatTextView btnStartMeeting, ClearEditText etMeetingName,
      RegexEditText etMeetingPassword, SwitchCompat switchMeetingPassword, TitleBar toolBar) {
    // The 0 tells ViewDataBinding there are no observable fields to track, which is why
    // onFieldChange in the subclass has nothing to react to.
    super(_bindingComponent, _root, 0);
    this.barMeetingDurationsTime = barMeetingDurationsTime;
    this.barMeetingInviteMember = barMeetingInviteMember;
    this.barMeetingNetworkStatusTest = barMeetingNetworkStatusTest;
    this.barMeetingStartTime = barMeetingStartTime;
    this.btnStartMeeting = btnStartMeeting;
    this.etMeetingName = etMeetingName;
    this.etMeetingPassword = etMeetingPassword;
    this.switchMeetingPassword = switchMeetingPassword;
    this.toolBar = toolBar;
  }
}
