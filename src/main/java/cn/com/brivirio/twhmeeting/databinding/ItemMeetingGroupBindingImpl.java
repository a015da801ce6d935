/*
 * Binds the meeting group item layout. mapBindings fills four slots from the id table, and the
 * private constructor starts the superclass with zero local fields. It then casts the root
 * ShapeConstraintLayout, the RecyclerView and two text views into locals only. The root is tagged
 * with this binding, and invalidateAll schedules a rebind whose executeBindings just clears the
 * dirty flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

public class ItemMeetingGroupBindingImpl extends ItemMeetingGroupBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Title, subtitle and list take slots 1, 2 and 3; slot 0 is the root, so four slots are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meeting_title, 1);
        sViewsWithIds.put(R.id.tv_meeting_sub_title, 2);
        sViewsWithIds.put(R.id.rv_meeting_item, 3);
    }

    public ItemMeetingGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // Receives the views already mapped from the layout
    private ItemMeetingGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent
            );
        final ShapeConstraintLayout boundView =
                ((ShapeConstraintLayout) bindings[0]);
        // The RecyclerView is not kept in a field, so reaching it means looking it up through the
        // root view.
        RecyclerView rvMeetingItem = ((RecyclerView) bindings[3]);
        AppCompatTextView tvMeetingSubTitle = ((AppCompatTextView) bindings[2]);
        AppCompatTextView tvMeetingTitle = ((AppCompatTextView) bindings[1]);
        boundView.setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
