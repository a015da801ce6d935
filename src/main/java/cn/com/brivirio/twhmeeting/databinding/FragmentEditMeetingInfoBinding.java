/*
 * Declares typed fields for the meeting edit form's views: six SettingBar rows (duration, invited
 * members, mode, number, start time, tenant name), the save button, a ClearEditText for the name,
 * a RegexEditText for the password, a password switch and the mode description text. The subclass
 * fills these from its mapped view array. The base is given 0 observed fields, so no field change
 * is tracked.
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

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentEditMeetingInfoBinding extends ViewDataBinding {

    @NonNull
    public final SettingBar barMeetingDurationsTime;
    @NonNull
    public final SettingBar barMeetingInviteMember;
    @NonNull
    public final SettingBar barMeetingMode;
    @NonNull
    public final SettingBar barMeetingNumber;
    @NonNull
    public final SettingBar barMeetingStartTime;
    @NonNull
    public final SettingBar barMeetingTenantName;
    @NonNull
    public final ShapeTextView btnSaveMeeting;
    @NonNull
    public final ClearEditText etMeetingName;
    @NonNull
    public final RegexEditText etMeetingPassword;
    @NonNull
    public final SwitchCompat switchMeetingPassword;
    @NonNull
    public final AppCompatTextView tvMeetingModeDesc;

    /**
     * Parameters are in alphabetical order of field name, not in layout order, so the subclass
     * must pick the matching slot for each position.
     */
    public FragmentEditMeetingInfoBinding(Object _bindingComponent, View _root, SettingBar barMeetingDurationsTime,
        SettingBar barMeetingInviteMember, SettingBar barMeetingMode, SettingBar barMeetingNumber,
        SettingBar barMeetingStartTime, SettingBar barMeetingTenantName, ShapeTextView btnSaveMeeting,
        ClearEditText etMeetingName, RegexEditText etMeetingPassword, SwitchCompat switchMeetingPassword,
        AppCompatTextView tvMeetingModeDesc) {
        // A field count of 0 means this binding observes nothing.
        super(_bindingComponent, _root, 0);

        this.barMeetingDurationsTime = barMeetingDurationsTime;
        this.barMeetingInviteMember = barMeetingInviteMember;
        this.barMeetingMode = barMeetingMode;
        this.barMeetingNumber = barMeetingNumber;
        this.barMeetingStartTime = barMeetingStartTime;
        this.barMeetingTenantName = barMeetingTenantName;
        this.btnSaveMeeting = btnSaveMeeting;
        this.etMeetingName = etMeetingName;
        this.etMeetingPassword = etMeetingPassword;
        this.switchMeetingPassword = switchMeetingPassword;
        this.tvMeetingModeDesc = tvMeetingModeDesc;
    }

}
