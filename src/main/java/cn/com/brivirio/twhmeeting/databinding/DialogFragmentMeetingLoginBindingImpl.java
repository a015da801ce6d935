/*
 * Concrete binding for the login dialog layout. mapBindings fills a seven-slot array from the root
 * and the ids in sViewsWithIds. The constructor passes three of those slots to the parent, casts
 * the title, text and content views into locals only, tags the root and calls invalidateAll. The
 * dirty flag then moves from 1 to 0 when executeBindings runs, and no view is changed on the way.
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
import cn.com.brivirio.twhmeeting.ui.widget.SubmitButton;

public class DialogFragmentMeetingLoginBindingImpl extends DialogFragmentMeetingLoginBinding {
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
        sViewsWithIds.put(R.id.upgrade_change_log, 3);
        sViewsWithIds.put(R.id.btn_cancel_dialog, 4);
        sViewsWithIds.put(R.id.btn_confirm_dialog, 5);
        sViewsWithIds.put(R.id.btn_close_dialog, 6);
    }

    public DialogFragmentMeetingLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six mapped ids plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, sViewsWithIds));
    }
    private DialogFragmentMeetingLoginBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // btn_cancel_dialog was put at 4, so bindings[4] becomes btnCancelDialog, and
        // btn_close_dialog at 6 becomes btnCloseDialog.
        super(bindingComponent, root
                , (SubmitButton) bindings[4]
                , (AppCompatImageView) bindings[6]
                , (SubmitButton) bindings[5]
                );
        // views with ids that have no field in the binding
        AppCompatTextView tvDialogTitle = (AppCompatTextView) bindings[2];
        // These casts still check types, so if the layout changes the class of one of these views,
        // construction fails here with ClassCastException.
        AppCompatTextView upgradeChangeLog = (AppCompatTextView) bindings[3];
        ConstraintLayout viewDialogContent = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding under the library's dataBinding tag id so it can be found again from
        // the root view.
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
            // Returns true for any id and value, without storing anything.
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
