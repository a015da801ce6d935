/*
 * Holds direct references to seven views of the join-meeting screen: a network-test setting bar, a
 * join button, meeting ID and password inputs, camera and microphone switches, and a title bar. A
 * subclass finds these views in an inflated layout and passes them to the constructor, which
 * stores each one once in a final field.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;
import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

import com.hjq.bar.TitleBar;

public abstract class ActivityJoinMeetingBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar barMeetingNetworkStatusTest;

  @NonNull
  public final AppCompatTextView btnJoinMeeting;

  @NonNull
  public final ClearEditText etMeetingId;

  @NonNull
  public final ClearEditText etMeetingPassword;

  @NonNull
  public final SwitchCompat switchMeetingCamera;

  @NonNull
  public final SwitchCompat switchMeetingMicrophone;

  @NonNull
  public final TitleBar toolBar;

  public ActivityJoinMeetingBinding(Object _bindingComponent, View _root,
      SettingBar barMeetingNetworkStatusTest, AppCompatTextView btnJoinMeeting,
      ClearEditText etMeetingId, ClearEditText etMeetingPassword, SwitchCompat switchMeetingCamera,
      SwitchCompat switchMeetingMicrophone, TitleBar toolBar) {
    // A local field count of 0 tells the base binding that no observable objects are watched, so
    // no change listeners are registered for this layout.
    super(_bindingComponent, _root, 0);
    this.barMeetingNetworkStatusTest = barMeetingNetworkStatusTest;
    this.btnJoinMeeting = btnJoinMeeting;
    this.etMeetingId = etMeetingId;
    this.etMeetingPassword = etMeetingPassword;
    this.switchMeetingCamera = switchMeetingCamera;
    this.switchMeetingMicrophone = switchMeetingMicrophone;
    this.toolBar = toolBar;
  }
}
