/*
 * Binds a member-apply list item whose layout has no variables. A static table gives four view ids
 * the slots 1 to 4, and the public constructor has mapBindings fill a five-slot array from the
 * root. The private constructor reads those slots, clears the root layout's tag, tags the root
 * with this binding and marks it dirty. The dirty flag links the rest: invalidateAll sets it to 1
 * and requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings
 * only clears it.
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

import com.hjq.shape.view.ShapeTextView;

public class ItemMeetingMemberApplyBindingImpl extends ItemMeetingMemberApplyBinding  {

    /**
     * Slot 0 of the bindings array is kept for the root, so the ids start at 1. The highest slot
     * is 4, so mapBindings is given an array size of 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_member_name, 1);
        sViewsWithIds.put(R.id.tv_member_role, 2);
        sViewsWithIds.put(R.id.tv_reject, 3);
        sViewsWithIds.put(R.id.tv_agree, 4);
    }

    public ItemMeetingMemberApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    // the views are mapped before the super constructor runs
    private ItemMeetingMemberApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        ShapeTextView tvAgree = (ShapeTextView) bindings[4];
        AppCompatTextView tvMemberName = (AppCompatTextView) bindings[1];
        AppCompatTextView tvMemberRole = (AppCompatTextView) bindings[2];
        ShapeTextView tvReject = (ShapeTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding tag key lets the binding be found again from
        // its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value, including the all-bits start value, with the
                // single bit this binding uses.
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
