/*
 * Binds one meeting list row whose root is itself the typed field. The view-only constructor maps
 * ten slots and passes the root at slot 0 as itemRootView through the three-argument constructor,
 * then tags the root and schedules a rebind. The other nine id'd views are mapped but kept in no
 * field.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

public class ItemChildMeetingBindingImpl extends ItemChildMeetingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9, with slot 0 reserved for the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal, 1);
        sViewsWithIds.put(R.id.tv_meeting_label, 2);
        sViewsWithIds.put(R.id.tv_meeting_name, 3);
        sViewsWithIds.put(R.id.tv_meeting_mode, 4);
        sViewsWithIds.put(R.id.tv_meeting_id, 5);
        sViewsWithIds.put(R.id.tv_meeting_time, 6);
        sViewsWithIds.put(R.id.iv_item_right_arrow, 7);
        sViewsWithIds.put(R.id.tv_meeting_status, 8);
        sViewsWithIds.put(R.id.divider_line, 9);
    }

    public ItemChildMeetingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Delegates so the root is both the binding root and itemRootView; tagging and invalidation
     * happen only in this path.
     */
    private ItemChildMeetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ShapeConstraintLayout) bindings[0]);
        // Clears the layout tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Used directly, it skips tagging and invalidateAll, and mDirtyFlags has no initializer, so
     * hasPendingBindings returns false until invalidateAll is called.
     */
    public ItemChildMeetingBindingImpl(Object bindingComponent, View root, ShapeConstraintLayout itemRootView) {
        super(bindingComponent, root, itemRootView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets bit 1 and schedules a rebind; executeBindings then resets the flag to 0.
     */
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
    // dirty flag
    public long mDirtyFlags;
}
