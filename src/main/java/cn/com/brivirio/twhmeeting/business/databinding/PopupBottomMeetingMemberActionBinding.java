/*
 * Declares the binding for the member action bottom popup: eleven text views for the member name,
 * the per-member actions and cancel, each held in a final public field. Instances come either from
 * the implementing subclass or from the static bind methods. The bind methods attach a binding to
 * a view already inflated from the popup_bottom_meeting_member_action layout.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import cn.com.brivirio.twhmeeting.business.R;

public abstract class PopupBottomMeetingMemberActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnActionAudio;
    @NonNull
    public final AppCompatTextView btnActionAudioAndVideo;
    @NonNull
    public final AppCompatTextView btnActionAuthWhiteBoardShare;
    @NonNull
    public final AppCompatTextView btnActionFocusVideo;
    @NonNull
    public final AppCompatTextView btnActionRemoveMember;
    @NonNull
    public final AppCompatTextView btnActionStopScreenShare;
    @NonNull
    public final AppCompatTextView btnActionTransferCohost;
    @NonNull
    public final AppCompatTextView btnActionTransferHost;
    @NonNull
    public final AppCompatTextView btnActionVideo;
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatTextView tvMemberName;

    /**
     * Stores each view as it is passed. The subclass must match this parameter order, not the
     * layout order, when it picks views out of its slot array. The trailing 0 tells the base class
     * that no observable fields are tracked.
     */
    public PopupBottomMeetingMemberActionBinding(Object _bindingComponent, View _root,
        AppCompatTextView btnActionAudio, AppCompatTextView btnActionAudioAndVideo,
        AppCompatTextView btnActionAuthWhiteBoardShare, AppCompatTextView btnActionFocusVideo,
        AppCompatTextView btnActionRemoveMember, AppCompatTextView btnActionStopScreenShare,
        AppCompatTextView btnActionTransferCohost, AppCompatTextView btnActionTransferHost,
        AppCompatTextView btnActionVideo, AppCompatTextView btnCancel, AppCompatTextView tvMemberName) {
        super(_bindingComponent, _root, 0);
        this.btnActionAudio = btnActionAudio;
        this.btnActionAudioAndVideo = btnActionAudioAndVideo;
        this.btnActionAuthWhiteBoardShare = btnActionAuthWhiteBoardShare;
        this.btnActionFocusVideo = btnActionFocusVideo;
        this.btnActionRemoveMember = btnActionRemoveMember;
        this.btnActionStopScreenShare = btnActionStopScreenShare;
        this.btnActionTransferCohost = btnActionTransferCohost;
        this.btnActionTransferHost = btnActionTransferHost;
        this.btnActionVideo = btnActionVideo;
        this.btnCancel = btnCancel;
        this.tvMemberName = tvMemberName;
    }

    /**
     * Uses the default component from DataBindingUtil, then defers to the two-argument form.
     */
    @NonNull
    public static PopupBottomMeetingMemberActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view belongs to this layout.
     */
    @NonNull
    public static PopupBottomMeetingMemberActionBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupBottomMeetingMemberActionBinding) bind(component, view, R.layout.popup_bottom_meeting_member_action);
    }
}
