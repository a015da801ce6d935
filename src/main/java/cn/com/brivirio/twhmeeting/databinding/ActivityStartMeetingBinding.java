/*
 * Keeps final references to the views of a meeting-start form: a title bar, name and password
 * inputs, switches for password, camera and microphone, a network-test setting bar and a start
 * button. A subclass finds the views and passes them in. This class only stores them and declares
 * no observable fields to the base class.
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

public abstract class ActivityStartMeetingBinding extends ViewDataBinding {

  @NonNull
  public final SettingBar barMeetingNetworkStatusTest;

  @NonNull
  public final AppCompatTextView btnStartMeeting;

  @NonNull
  public final ClearEditText etMeetingName;

  @NonNull
  public final RegexEditText etMeetingPassword;

  @NonNull
  public final SwitchCompat switchMeetingCamera;

  @NonNull
  public final SwitchCompat switchMeetingMicrophone;

  @NonNull
  public final SwitchCompat switchMeetingPassword;

  @NonNull
  public final TitleBar toolBar;

  /**
   * Three SwitchCompat parameters sit side by side, so callers must keep the camera, microphone,
   * password order or the fields point at the wrong switches.
   */
  public ActivityStartMeetingBinding(Object _bindingComponent, View _root,
      SettingBar barMeetingNetworkStatusTest, AppCompatTextView btnStartMeeting,
      ClearEditText etMeetingName, RegexEditText etMeetingPassword, SwitchCompat switchMeetingCamera,
      SwitchCompat switchMeetingMicrophone, SwitchCompat switchMeetingPassword, TitleBar toolBar) {
    // The 0 means no field changes are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.barMeetingNetworkStatusTest = barMeetingNetworkStatusTest;
    this.btnStartMeeting = btnStartMeeting;
    this.etMeetingName = etMeetingName;
    this.etMeetingPassword = etMeetingPassword;
    this.switchMeetingCamera = switchMeetingCamera;
    this.switchMeetingMicrophone = switchMeetingMicrophone;
    this.switchMeetingPassword = switchMeetingPassword;
    this.toolBar = toolBar;
  }
}
