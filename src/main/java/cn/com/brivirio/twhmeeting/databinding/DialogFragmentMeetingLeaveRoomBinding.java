package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentMeetingLeaveRoomBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnMeetingDismiss;

    @NonNull
    public final AppCompatTextView btnMeetingExit;

    @NonNull
    public final LinearLayoutCompat contentView;

    @NonNull
    public final View dividerLine;

    /**
     * The only plain text among these fields; the concrete binding fills it from slot 1 of the
     * mapped views.
     */
    @NonNull
    public final AppCompatTextView tvLeaveTip;

    public DialogFragmentMeetingLeaveRoomBinding(Object _bindingComponent, View _root,
            AppCompatTextView btnCancel,
            AppCompatTextView btnMeetingDismiss, AppCompatTextView btnMeetingExit,
            LinearLayoutCompat contentView, View dividerLine, AppCompatTextView tvLeaveTip) {
        super(_bindingComponent, _root, 0);
        this.btnCancel = btnCancel;
        this.btnMeetingDismiss = btnMeetingDismiss;
        this.btnMeetingExit = btnMeetingExit;
        this.contentView = contentView;
        this.dividerLine = dividerLine;
        this.tvLeaveTip = tvLeaveTip;
    }
}
