/*
 * Binds the meeting action bar item layout. mapBindings fills six slots using the id table, and
 * the private constructor passes a local field count of zero to the superclass before casting each
 * mapped view into a local. None of the mapped child views are stored in fields, so after tagging
 * the root and requesting a rebind, the binding offers no typed access to them. The dirty flag is
 * the only state this class adds.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeImageView;

public class ItemMeetingActionBarBindingImpl extends ItemMeetingActionBarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 5, with slot 0 for the root ConstraintLayout, which gives the six
        // slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_view, 1);
        sViewsWithIds.put(R.id.tv_option_name, 2);
        sViewsWithIds.put(R.id.iv_option_icon, 3);
        sViewsWithIds.put(R.id.tv_action_bar_mark, 4);
        sViewsWithIds.put(R.id.tag_select, 5);
    }

    public ItemMeetingActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    // Receives the views already mapped from the layout
    private ItemMeetingActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in this class's order: local field count first, then root, then component.
        super(0, root, bindingComponent
            );
        final ConstraintLayout boundView =
                ((ConstraintLayout) bindings[0]);
        // Each cast checks the mapped view's type, so a layout change that swaps a view class
        // would make the constructor throw ClassCastException.
        ConstraintLayout itemView = ((ConstraintLayout) bindings[1]);
        AppCompatImageView ivOptionIcon = ((AppCompatImageView) bindings[3]);
        ShapeImageView tagSelect = ((ShapeImageView) bindings[5]);
        AppCompatTextView tvActionBarMark = ((AppCompatTextView) bindings[4]);
        AppCompatTextView tvOptionName = ((AppCompatTextView) bindings[2]);
        boundView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
