/*
 * Data-binding class for the privacy statement dialog. The constructor maps a twelve-slot array
 * from the inflated tree, passes the two buttons, the description and the five sub-item texts to
 * the parent, and marks the binding dirty. One dirty flag, guarded by the object's lock, links
 * invalidateAll (set and request rebind), hasPendingBindings (read) and executeBindings (clear
 * only, since nothing is bound).
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public class PopupCenterPrivacyStatementBindingImpl extends PopupCenterPrivacyStatementBinding {

    /**
     * Slot 0 is the root, and ids take slots 1 to 11. The title, bottom action area and divider at
     * slots 1, 2 and 5 are mapped but not passed on.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.view_bottom_action, 2);
        sViewsWithIds.put(R.id.btn_cancel_dialog, 3);
        sViewsWithIds.put(R.id.btn_confirm_dialog, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.tv_privacy_statement_description, 6);
        sViewsWithIds.put(R.id.tv_privacy_statement_sub_1, 7);
        sViewsWithIds.put(R.id.tv_privacy_statement_sub_2, 8);
        sViewsWithIds.put(R.id.tv_privacy_statement_sub_3, 9);
        sViewsWithIds.put(R.id.tv_privacy_statement_sub_4, 10);
        sViewsWithIds.put(R.id.tv_privacy_statement_sub_5, 11);
    }

    public PopupCenterPrivacyStatementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root plus eleven ids, so sub-item 5 at index 11 is the highest
        // index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private PopupCenterPrivacyStatementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 become the buttons, and slots 6 to 11 become the description followed by
        // sub-items 1 to 5 in order.
        super(bindingComponent, root
            , (ShapeTextView) bindings[3]
            , (ShapeTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            );
        ((ShapeConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-ones initial flag becomes 1 here, so a rebind stays pending until
        // executeBindings clears it.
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
