/*
 * Binds a virtual-background item whose layout has no variables. mapBindings fills a four-slot
 * array: slot 0, the RelativeLayout, goes to the base class, and slots 1 to 3 hold the picture,
 * delete and name ids. Construction clears the root's tag, stores this binding on it with
 * setRootTag and marks it dirty. The flag then reads as non-zero in hasPendingBindings until
 * executeBindings zeroes it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ItemVirtualBgBindingImpl extends ItemVirtualBgBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVirtual, 1);
        sViewsWithIds.put(R.id.ivDeleteVirtualPicture, 2);
        sViewsWithIds.put(R.id.tvPicName, 3);
    }

    public ItemVirtualBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemVirtualBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        this(bindingComponent, root, (RelativeLayout) bindings[0]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemVirtualBgBindingImpl(Object bindingComponent, View root, RelativeLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit this binding has, so hasPendingBindings returns true
                // until executeBindings clears it.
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
    public long mDirtyFlags;
}
