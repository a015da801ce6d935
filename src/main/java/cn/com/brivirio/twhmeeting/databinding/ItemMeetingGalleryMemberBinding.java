/*
 * Abstract binding whose single field is a MemberVideoView set by the constructor, which also
 * tells ViewDataBinding that no observable fields are tracked.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.rtclib.view.MemberVideoView;

public abstract class ItemMeetingGalleryMemberBinding extends ViewDataBinding {

    @NonNull
    public final MemberVideoView containerVideo;

    public ItemMeetingGalleryMemberBinding(Object _bindingComponent, View _root,
         MemberVideoView containerVideo) {
        super(_bindingComponent, _root, 0);
        this.containerVideo = containerVideo;
    }

}
