/*
 * Builds the binding for the about-us agreement layout. mapBindings walks the root using the
 * static id table and fills a six-slot view array, and three text views from it go to the
 * superclass. With no variables or observed fields, the only state is a dirty flag guarded by the
 * instance lock. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without changing any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ViewAboutUsAgreementContentBindingImpl extends ViewAboutUsAgreementContentBinding  {

    /**
     * Gives each view id its slot in the array built by mapBindings; slot 0 holds the root, so
     * these five ids need six slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_company, 1);
        sViewsWithIds.put(R.id.flow_agreement, 2);
        sViewsWithIds.put(R.id.tv_software_license, 3);
        sViewsWithIds.put(R.id.tv_agreement_service, 4);
        sViewsWithIds.put(R.id.tv_agreement_privacy, 5);
    }

    public ViewAboutUsAgreementContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ViewAboutUsAgreementContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the table's numbers, e.g. bindings[5] is tv_agreement_privacy;
        // slots 1 and 2 (tv_company, flow_agreement) are found but not kept.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
