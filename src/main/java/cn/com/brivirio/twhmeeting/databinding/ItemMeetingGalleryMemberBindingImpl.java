/*
 * Binds a layout whose root is itself a MemberVideoView. mapBindings fills one slot, which is cast
 * and passed up as the video field. The root is then tagged with this binding before a rebind is
 * requested.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.rtclib.view.MemberVideoView;

public class ItemMeetingGalleryMemberBindingImpl extends ItemMeetingGalleryMemberBinding  {

    public ItemMeetingGalleryMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, only slot 0, the root, is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemMeetingGalleryMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains to the public three-argument constructor, so field initializers run there before
        // this body continues.
        this(bindingComponent, root, (MemberVideoView) bindings[0]);
        root.setTag(null);
        // setRootTag stores this binding on the root under the data-binding tag, as the other
        // bindings do with setTag directly.
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
