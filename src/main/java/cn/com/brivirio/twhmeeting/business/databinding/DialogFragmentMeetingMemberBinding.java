/*
 * Declares the view references of the meeting-member dialog layout: a bottom action group, the
 * member list, a lock-meeting switch and four text actions for opening or closing all audio and
 * video. A concrete subclass locates the views and passes them to the constructor, which stores
 * them as final fields that callers use directly.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogFragmentMeetingMemberBinding extends ViewDataBinding {

    @NonNull
    public final Group groupBottomAction;

    @NonNull
    public final RecyclerView rvMeetingMembers;

    @NonNull
    public final SwitchCompat switchLockMeeting;

    @NonNull
    public final AppCompatTextView tvCloseAllAudio;

    @NonNull
    public final AppCompatTextView tvCloseAllVideo;

    @NonNull
    public final AppCompatTextView tvOpenAllAudio;

    @NonNull
    public final AppCompatTextView tvOpenAllVideo;

    public DialogFragmentMeetingMemberBinding(Object _bindingComponent, View _root,
            Group groupBottomAction, RecyclerView rvMeetingMembers, SwitchCompat switchLockMeeting,
            AppCompatTextView tvCloseAllAudio, AppCompatTextView tvCloseAllVideo, AppCompatTextView tvOpenAllAudio,
            AppCompatTextView tvOpenAllVideo) {
        // The trailing 0 tells ViewDataBinding there are no observable fields to track, so no
        // field listeners are set up.
        super(_bindingComponent, _root, 0);
        this.groupBottomAction = groupBottomAction;
        this.rvMeetingMembers = rvMeetingMembers;
        this.switchLockMeeting = switchLockMeeting;
        this.tvCloseAllAudio = tvCloseAllAudio;
        this.tvCloseAllVideo = tvCloseAllVideo;
        this.tvOpenAllAudio = tvOpenAllAudio;
        this.tvOpenAllVideo = tvOpenAllVideo;
    }
}
