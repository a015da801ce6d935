package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import cn.com.brivirio.rtclib.view.MemberVideoView;

public class ItemMeetingGalleryMemberBindingImpl extends ItemMeetingGalleryMemberBinding  {

    /**
     * Takes the video view directly instead of mapping it, and never calls invalidateAll.
     */
    public ItemMeetingGalleryMemberBindingImpl(Object bindingComponent, View root, MemberVideoView containerVideo) {
        super(bindingComponent, root, containerVideo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags start at 0, so no rebind is pending until this runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags;
    /**
     * There are no variables to bind, so this only clears the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
