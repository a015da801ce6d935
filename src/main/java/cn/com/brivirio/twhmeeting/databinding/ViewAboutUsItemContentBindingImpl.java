/*
 * Builds the about-us item binding. mapBindings fills a six-slot array from the root using the
 * static id table, and the constructor casts five of those slots into the superclass fields. The
 * only state is a dirty flag under the instance lock: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, and no view is updated by it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ViewAboutUsItemContentBindingImpl extends ViewAboutUsItemContentBinding  {

    /**
     * Assigns each view id a slot; slot 0 is the root, so the five ids need the six slots passed
     * to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_logo, 1);
        sViewsWithIds.put(R.id.tv_app_version, 2);
        sViewsWithIds.put(R.id.item_check_update, 3);
        sViewsWithIds.put(R.id.item_help_center, 4);
        sViewsWithIds.put(R.id.item_feedback, 5);
    }

    public ViewAboutUsItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ViewAboutUsItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order: itemCheckUpdate is
        // bindings[3], itemFeedback bindings[5] and itemHelpCenter bindings[4], so renumbering the
        // table means changing these casts.
        super(bindingComponent, root
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[3]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[5]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting flag is replaced by 1 and a
        // rebind is queued.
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
