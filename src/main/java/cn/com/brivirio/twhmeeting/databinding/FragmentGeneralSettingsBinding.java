/*
 * Declares the typed handle for the general-settings screen: public final fields for two setting
 * bars and seven switches, each filled once by the constructor from views that a subclass has
 * already located. The superclass gets 0 as its count of observed local fields, so nothing in this
 * binding reacts to data changes.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

public abstract class FragmentGeneralSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar barCheckNetwork;

  @NonNull
  public final SettingBar barClearCache;

  @NonNull
  public final SwitchCompat enableShowMeetingTime;

  @NonNull
  public final SwitchCompat switchChatMessageBarrage;

  @NonNull
  public final SwitchCompat switchShowControllerState;

  @NonNull
  public final SwitchCompat switchShowNetWorkState;

  @NonNull
  public final SwitchCompat switchShowSystemTime;

  @NonNull
  public final SwitchCompat turnOnAudio;

  @NonNull
  public final SwitchCompat turnOnVideo;

  /**
   * A subclass must pass the arguments in exactly this order; seven of them share the SwitchCompat
   * type, so swapping two still compiles and silently wires the wrong switch.
   */
  public FragmentGeneralSettingsBinding(Object _bindingComponent, View _root,
      SettingBar barCheckNetwork, SettingBar barClearCache, SwitchCompat enableShowMeetingTime,
      SwitchCompat switchChatMessageBarrage, SwitchCompat switchShowControllerState,
      SwitchCompat switchShowNetWorkState, SwitchCompat switchShowSystemTime,
      SwitchCompat turnOnAudio, SwitchCompat turnOnVideo) {
    super(_bindingComponent, _root, 0);
    this.barCheckNetwork = barCheckNetwork;
    this.barClearCache = barClearCache;
    this.enableShowMeetingTime = enableShowMeetingTime;
    this.switchChatMessageBarrage = switchChatMessageBarrage;
    this.switchShowControllerState = switchShowControllerState;
    this.switchShowNetWorkState = switchShowNetWorkState;
    this.switchShowSystemTime = switchShowSystemTime;
    this.turnOnAudio = turnOnAudio;
    this.turnOnVideo = turnOnVideo;
  }
}
