/*
 * Concrete binding for the modify-name dialog, whose root is a CardView. mapBindings fills a
 * ten-slot array. The private constructor passes the cancel text, the confirm text and the name
 * field to the parent. It casts six more views, dividers, wrapper layouts, title and content, into
 * locals only, then tags the root and calls invalidateAll. A one-bit dirty flag then waits for
 * executeBindings, which clears it without touching any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.RegexEditText;

public class DialogFragmentModifyNameBindingImpl extends DialogFragmentModifyNameBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before the
     * binding is returned.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view_dialog_content, 1);
        sViewsWithIds.put(R.id.tv_dialog_title, 2);
        sViewsWithIds.put(R.id.et_user_name, 3);
        sViewsWithIds.put(R.id.horizontal_divider, 4);
        sViewsWithIds.put(R.id.btn_divider, 5);
        // The cancel and confirm texts each sit inside a wrapper at the slot just before them, 6
        // and 8, and only the inner texts become fields.
        sViewsWithIds.put(R.id.layout_cancel, 6);
        sViewsWithIds.put(R.id.btn_cancel_dialog, 7);
        sViewsWithIds.put(R.id.layout_confirm, 8);
        sViewsWithIds.put(R.id.btn_confirm_dialog, 9);
    }

    public DialogFragmentModifyNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine mapped ids at 1 to 9 plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                null, sViewsWithIds));
    }
    private DialogFragmentModifyNameBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // btn_cancel_dialog was put at 7, so bindings[7] becomes btnCancelDialog, and et_user_name
        // at 3 becomes etUserName.
        super(bindingComponent, root
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (RegexEditText) bindings[3]
                );
        // views with ids that have no field in the binding
        View btnDivider = (View) bindings[5];
        // Though never read, these casts still check the view classes, so a layout change to any
        // of them throws ClassCastException here.
        View horizontalDivider = (View) bindings[4];
        LinearLayoutCompat layoutCancel = (LinearLayoutCompat) bindings[6];
        LinearLayoutCompat layoutConfirm = (LinearLayoutCompat) bindings[8];
        AppCompatTextView tvDialogTitle = (AppCompatTextView) bindings[2];
        ConstraintLayout viewDialogContent = (ConstraintLayout) bindings[1];
        ((CardView) bindings[0]).setTag(null);
        // Stores this binding under the library's dataBinding tag id so it can be found again from
        // the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, so hasPendingBindings reports true until the
                // scheduled executeBindings runs.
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
            // Returns true for any id and value, without storing anything.
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change report never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind, and it makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
}
