/*
 * Binds the current-company header item, whose root is a ConstraintLayout. mapBindings fills four
 * slots for the root, logo, name and member count, but none is stored in a field. The binding's
 * only work is tagging the root and marking itself dirty. Rebinding clears the flag without
 * writing any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ItemCurrentCompanyInfoBindingImpl extends ItemCurrentCompanyInfoBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three ids in slots 1 to 3, requiring an array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_company_logo, 1);
        sViewsWithIds.put(R.id.tv_company_name, 2);
        sViewsWithIds.put(R.id.tv_company_member_count, 3);
    }

    public ItemCurrentCompanyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemCurrentCompanyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is count, root, component, matching this parent rather than the sibling
        // bindings.
        super(0, root, bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets a lookup from the root return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

    /**
     * Accepts any id and value and returns true without storing either.
     */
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
