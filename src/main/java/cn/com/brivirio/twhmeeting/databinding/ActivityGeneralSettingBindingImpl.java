/*
 * Binds a view tree whose root is a ConstraintLayout with a title bar and a FragmentContainerView,
 * gathered into a three-slot array of which only the title bar goes to the base class. The dirty
 * mask, under the instance lock, is set by invalidateAll, tested by hasPendingBindings and cleared
 * by executeBindings. There are no variables or observed fields, so a rebind only clears the mask.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.bar.TitleBar;

public class ActivityGeneralSettingBindingImpl extends ActivityGeneralSettingBinding  {

    /**
     * Slot 0 is the root, so the two ids take slots 1 and 2 of a three-entry array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.fragment_container_view, 2);
    }

    public ActivityGeneralSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before the base constructor runs, so it is built here and passed to
        // the private constructor, which casts slot 1 to TitleBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityGeneralSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TitleBar) bindings[1]
            );
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets code holding only the root view get this binding back.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the mask to 0x1 after the all-ones initializer and requests a rebind.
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
            // Nonzero means a rebind is still waiting.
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
            // With nothing bound, clearing the mask finishes the rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
