/*
 * Data-binding class for the bottom date-and-time picker popup. The constructor maps the inflated
 * tree into a nine-slot array, hands the date wheel, time wheel, close, confirm and title views to
 * the parent, and then marks the binding dirty. One dirty flag is shared under the object's lock:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.view.widget.MonthDayWheelLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public class PopupBottomDateTimePickerBindingImpl extends PopupBottomDateTimePickerBinding {

    /**
     * Maps each view id to its slot in the bindings array, with slot 0 reserved for the root. The
     * three dividers get slots 2, 5 and 6 so they are mapped, but they are never passed to the
     * parent.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.divider_line_top, 2);
        sViewsWithIds.put(R.id.picker_date, 3);
        sViewsWithIds.put(R.id.picker_time, 4);
        sViewsWithIds.put(R.id.divider_line_bottom, 5);
        sViewsWithIds.put(R.id.divider_line_vertical, 6);
        sViewsWithIds.put(R.id.tv_close, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }

    public PopupBottomDateTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root slot plus the eight ids above, so the highest index used, 8 for
        // tv_confirm, stays in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PopupBottomDateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MonthDayWheelLayout) bindings[3]
            , (TimeWheelLayout) bindings[4]
            , (ShapeTextView) bindings[7]
            , (ShapeTextView) bindings[8]
            , (ShapeTextView) bindings[1]
            );
        ((ShapeConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones; this sets it to 1, so
        // hasPendingBindings is true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag under the lock is all a rebind does.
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
