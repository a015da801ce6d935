/*
 * Binds a meeting-type list item whose layout has no variables. One id maps to slot 1, and
 * mapBindings fills a two-slot array from the root. The private constructor reads the text view,
 * clears the root layout's tag, tags the root with this binding and calls invalidateAll. The dirty
 * flag starts with all bits set, becomes 1 on invalidateAll and 0 on executeBindings, and
 * hasPendingBindings reports whether it is non-zero.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

public class ItemMeetingTypeBindingImpl extends ItemMeetingTypeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the one id takes slot 1 and the array passed to
        // mapBindings has size 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meeting_type_name, 1);
    }

    public ItemMeetingTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // the views are mapped before the super constructor runs
    private ItemMeetingTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        AppCompatTextView tvMeetingTypeName = (AppCompatTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock on this keeps the flag write from interleaving with hasPendingBindings or
        // executeBindings called on another thread.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
