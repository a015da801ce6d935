/*
 * Ties the feedback-submitted layout to a binding object. The public constructor walks the
 * inflated tree once through mapBindings, collects the views listed in sViewsWithIds into an
 * array, and hands the close text view to the superclass. No variables or observable fields are
 * bound, so the dirty-flag cycle only records that a rebind is pending: invalidateAll sets a bit
 * and asks for a rebind, and executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentFeedbackSubmittedBindingImpl extends FragmentFeedbackSubmittedBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so
        // these four entries fill slots 1 to 4 and the array size passed to mapBindings is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.iv_feedback_submitted, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
        sViewsWithIds.put(R.id.tv_feedback_close, 4);
    }

    public FragmentFeedbackSubmittedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentFeedbackSubmittedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 4 (tv_feedback_close) becomes a typed field; slots 1 to 3 are located but not
        // exposed.
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
