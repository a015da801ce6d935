/*
 * Data-binding class for the bottom durations picker popup. The constructor maps a six-slot array
 * from the view tree, passes the durations wheel and the select-time view up, and marks the
 * binding dirty. A single dirty flag, guarded by the object's lock, is set by invalidateAll, read
 * by hasPendingBindings and cleared by executeBindings, which updates no views.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.view.widget.DurationsTimeWheelLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public class PopupBottomDurationsPickerBindingImpl extends PopupBottomDurationsPickerBinding {

    /**
     * Slot 0 is the root, and these ids fill slots 1 to 5. The title and the two dividers are
     * mapped but not kept.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.divider_line_top, 2);
        sViewsWithIds.put(R.id.picker_durations_time, 3);
        sViewsWithIds.put(R.id.divider_line_bottom, 4);
        sViewsWithIds.put(R.id.tv_select_time, 5);
    }

    public PopupBottomDurationsPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus five ids. tv_select_time at index 5 is the highest index
        // used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PopupBottomDurationsPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (DurationsTimeWheelLayout) bindings[3]
            , (ShapeTextView) bindings[5]
            );
        ((ShapeConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flag with 1, so a binding is pending until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so resetting the flag is the whole rebind.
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
