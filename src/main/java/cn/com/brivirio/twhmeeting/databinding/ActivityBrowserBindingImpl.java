/*
 * Binds a view tree whose root is a LinearLayoutCompat, collecting it, a title bar, a progress bar
 * and a BrowserView into a four-slot array and handing the last three to the base class. The dirty
 * mask, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings. The class stores no variables and observes no fields, so a rebind
 * only clears the mask.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.BrowserView;

import com.hjq.bar.TitleBar;

public class ActivityBrowserBindingImpl extends ActivityBrowserBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * array has 4 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.browser_view, 3);
    }

    public ActivityBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this object exists, so its array goes to the private
        // constructor, which casts each slot to the type the base class expects, e.g. slot 3 to
        // BrowserView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BrowserView) bindings[3]
            , (ProgressBar) bindings[2]
            , (TitleBar) bindings[1]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // The keyed tag lets code holding only the root view find this binding again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer, so the mask ends as 0x1 rather than all ones, and a
        // rebind is requested.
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
            // A nonzero mask means a rebind was requested and executeBindings has not run since.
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
            // Clearing the mask is the whole rebind, as no expressions are bound.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
