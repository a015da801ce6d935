/*
 * Concrete binding for the apply dialog: it finds the views by id, hands them to the abstract
 * parent and tracks a dirty flag. The public constructor maps the view tree into an array. The
 * private constructor casts array slots to fields, tags the root and calls invalidateAll. With no
 * variables or expressions, executeBindings only clears the flag, so a rebind changes no view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class DialogFragmentMeetingApplyBindingImpl extends DialogFragmentMeetingApplyBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero means a rebind is pending; it is set by invalidateAll and cleared by
     * executeBindings, each time under the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.btn_apply_white_board, 1);
        sViewsWithIds.put(R.id.divider_line, 2);
        sViewsWithIds.put(R.id.btn_apply_audio, 3);
        sViewsWithIds.put(R.id.divider_line2, 4);
        sViewsWithIds.put(R.id.btn_apply_video, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
    }

    public DialogFragmentMeetingApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Array size 7 is one more than the highest slot, 6, given to btn_cancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));

    }


    private DialogFragmentMeetingApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots come from sViewsWithIds: btn_apply_audio was put at 3, so bindings[3] becomes
        // btnApplyAudio, and the root at bindings[0] becomes contentView.
        this(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (LinearLayoutCompat) bindings[0], (View) bindings[2], (View) bindings[4]);

        root.setTag(null);

        // Records this binding on the root view so the data binding library can later look it up
        // from that view.
        setRootTag(root);

        invalidateAll();

    }


    public DialogFragmentMeetingApplyBindingImpl(Object bindingComponent, View root,
            AppCompatTextView btnApplyAudio, AppCompatTextView btnApplyVideo,
            AppCompatTextView btnApplyWhiteBoard, AppCompatTextView btnCancel,
            LinearLayoutCompat contentView, View dividerLine, View dividerLine2) {
        super(bindingComponent, root, btnApplyAudio, btnApplyVideo, btnApplyWhiteBoard, btnCancel,
                contentView, dividerLine, dividerLine2);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 1 outright, not OR-ing, is enough because this binding tracks a single
                // dirty bit.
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
}
