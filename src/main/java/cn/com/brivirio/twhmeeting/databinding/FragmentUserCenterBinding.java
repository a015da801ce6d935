/*
 * Holds typed references to the user-center screen's avatar, name, phone, WeChat-binding status,
 * meeting-id rows, and the logout and delete-account buttons. The subclass constructor assigns
 * every field once from its mapped slot, and none is rebound afterwards.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

public abstract class FragmentUserCenterBinding extends ViewDataBinding {

    /**
     * Parameters are alphabetical by field name, which is why the subclass passes slots out of
     * numeric order.
     */
    public FragmentUserCenterBinding(Object _bindingComponent, View _root, AppCompatTextView btnLogout,
            AppCompatTextView itemDeleteAccount, AppCompatImageView itemIvUserAvatar, SettingBar itemMeetingId,
            SettingBar itemUserName, SettingBar itemUserPhone, SettingBar itemWxBindStatus,
            AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, 0);
        this.btnLogout = btnLogout;
        this.itemDeleteAccount = itemDeleteAccount;
        this.itemIvUserAvatar = itemIvUserAvatar;
        this.itemMeetingId = itemMeetingId;
        this.itemUserName = itemUserName;
        this.itemUserPhone = itemUserPhone;
        this.itemWxBindStatus = itemWxBindStatus;
        this.tvUserName = tvUserName;
    }

  /**
   * Comes from slot 8.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnLogout

  ;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView itemDeleteAccount

  ;
  /**
   * Comes from slot 2, the image inside the avatar row; the row itself at slot 1 has no field.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView itemIvUserAvatar

  ;
  /**
   * The SettingBar fields come from slots 7, 3, 5 and 6 for meeting id, user name, phone and
   * WeChat status.
   */
  @NonNull
  public final cn.com.brivirio.twhmeeting.ui.widget.SettingBar itemMeetingId

  ;
  @NonNull
  public final cn.com.brivirio.twhmeeting.ui.widget.SettingBar itemUserName

  ;
  @NonNull
  public final cn.com.brivirio.twhmeeting.ui.widget.SettingBar itemUserPhone

  ;
  @NonNull
  public final cn.com.brivirio.twhmeeting.ui.widget.SettingBar itemWxBindStatus

  ;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvUserName

  ;
}
