/*
 * Builds the sub meeting room binding the same way as the main one: mapBindings fills a single
 * root slot, which is cast to RelativeLayout, forwarded as subContainer, untagged and registered,
 * after which the binding is marked dirty. A rebind only resets the long dirty flag, since there
 * are no variables or expressions.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMeetingRoomSubBindingImpl extends FragmentMeetingRoomSubBinding  {

    public FragmentMeetingRoomSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentMeetingRoomSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RelativeLayout) bindings[0]);
        root.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public FragmentMeetingRoomSubBindingImpl(Object bindingComponent, View root, RelativeLayout subContainer) {
        super(bindingComponent, root, subContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field, so no change notice ever schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
