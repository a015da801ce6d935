/*
 * Binds the network-test-ready layout to one typed view without any data variables. The public
 * constructor walks the inflated tree once with mapBindings, which puts the root at slot 0 and
 * each view listed in sViewsWithIds at its mapped slot. Only slot 4, the start-test button, goes
 * to the parent. The dirty-flag methods therefore only record whether a rebind was requested, and
 * executeBindings just clears that record.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class FragmentNetworkTestReadyBindingImpl extends FragmentNetworkTestReadyBinding  {

    /**
     * Maps four view ids to slots 1 to 4, which is why mapBindings is asked for an array of 5.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_network_test_ready, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
        sViewsWithIds.put(R.id.tv_start_test, 4);
    }

    public FragmentNetworkTestReadyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentNetworkTestReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this instance lets later lookups from the view return this binding
        // instead of building a second one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-bits-set initial flag with 1 and schedules a rebind; that pass writes
        // nothing and resets the flag to 0.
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
     * Stores nothing and returns true for every id.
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
