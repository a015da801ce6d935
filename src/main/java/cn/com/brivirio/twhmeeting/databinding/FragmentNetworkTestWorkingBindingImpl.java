/*
 * Binds the test-in-progress layout. mapBindings fills a 4-slot array (root plus three ids), and
 * only slot 1, the Lottie animation view, is handed to the parent. The background image and
 * subtitle are mapped but kept in no field. As in the sibling bindings, the dirty flag is set to 1
 * on construction and cleared by executeBindings, which writes no view properties.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class FragmentNetworkTestWorkingBindingImpl extends FragmentNetworkTestWorkingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 follow the order here; moving an id changes which cast in the private
        // constructor receives it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lottie_animator, 1);
        sViewsWithIds.put(R.id.iv_test_bg, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
    }

    public FragmentNetworkTestWorkingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must be at least the highest slot plus one, or mapBindings would have no
        // room for slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentNetworkTestWorkingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging must happen before invalidateAll so the binding is already findable from its
        // root when the rebind is scheduled.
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
        // Writes under the lock, then requests the rebind outside it to keep the locked section
        // short.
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
     * Ignores both arguments and always reports success.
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
