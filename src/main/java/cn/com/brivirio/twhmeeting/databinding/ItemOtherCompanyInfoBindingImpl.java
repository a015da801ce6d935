/*
 * Binds an other-company info item whose layout has no variables. mapBindings fills a four-slot
 * array: slot 0 is the root ConstraintLayout kept as itemOtherCompany, and slots 1 to 3 hold the
 * logo, name and member-count ids. Construction clears the root's tag, stores this binding on the
 * root and marks it dirty. executeBindings only resets the flag to 0, and setVariable reports any
 * id as set.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ItemOtherCompanyInfoBindingImpl extends ItemOtherCompanyInfoBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array size 4 passed to mapBindings is the highest slot here, 3, plus one for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_company_logo, 1);
        sViewsWithIds.put(R.id.tv_company_name, 2);
        sViewsWithIds.put(R.id.tv_company_member_count, 3);
    }

    public ItemOtherCompanyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemOtherCompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemOtherCompanyInfoBindingImpl(Object bindingComponent, View root, ConstraintLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass instead of running it at once.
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
        // Returning false means no field change ever asks for a rebind; the base class registers
        // no observed fields.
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
