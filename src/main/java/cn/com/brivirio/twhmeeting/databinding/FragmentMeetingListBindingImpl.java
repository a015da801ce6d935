/*
 * Wires the meeting list layout's three views into the parent binding: the public constructor
 * fills a three-slot array with mapBindings, the private one casts the slots and forwards them
 * through the last constructor. One long flag under this object's lock holds dirty state, set to 1
 * by invalidateAll and reported by hasPendingBindings.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.R;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMeetingListBindingImpl extends FragmentMeetingListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is stickyHeaderLayout and slot 2 the RecyclerView; slot 0 is the root, giving the
        // size 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stickyHeaderLayout, 1);
        sViewsWithIds.put(R.id.rv_meeting_item, 2);
    }

    public FragmentMeetingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMeetingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent, not the slots: slot 0, the root itself, becomes
        // refreshLayout, then slot 2 and slot 1.
        this(bindingComponent, root, (SmartRefreshLayout) bindings[0], (RecyclerView) bindings[2], (StickyHeaderLayout) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentMeetingListBindingImpl(Object bindingComponent, View root, SmartRefreshLayout refreshLayout, RecyclerView rvMeetingItem, StickyHeaderLayout stickyHeaderLayout) {
        super(bindingComponent, root, refreshLayout, rvMeetingItem, stickyHeaderLayout);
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; there is no view to update, so hasPendingBindings turns false right
     * after a rebind.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
