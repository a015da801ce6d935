/*
 * Binds a popup action-bar item whose layout has no variables. mapBindings fills a five-slot
 * array: slot 0 is the root ConstraintLayout that becomes itemView, and slots 1 to 4 hold the four
 * listed ids. Construction clears the root's tag, stores this binding on the root and marks it
 * dirty. The dirty flag then goes to 1 on invalidateAll and back to 0 on executeBindings, which
 * updates no views.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ItemMeetingPopupActionBarBindingImpl extends ItemMeetingPopupActionBarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.tv_option_name, 2);
        sViewsWithIds.put(R.id.iv_option_icon, 3);
        sViewsWithIds.put(R.id.tv_action_bar_mark, 4);
    }

    public ItemMeetingPopupActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemMeetingPopupActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
        // during construction.
        this(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // Clears the plain tag the layout put on the root. setRootTag then records this binding on
        // the root so it can be looked up from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemMeetingPopupActionBarBindingImpl(Object bindingComponent, View root, ConstraintLayout layout) {
        super(bindingComponent, root, layout);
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
    public long mDirtyFlags;
}
