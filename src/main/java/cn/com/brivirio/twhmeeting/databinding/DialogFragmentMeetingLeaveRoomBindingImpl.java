/*
 * Concrete binding for the leave-room dialog. The public constructor lets mapBindings collect the
 * root and five id-tagged views into an array, and the private constructor casts those slots into
 * the parent's fields in the parent's argument order. After tagging the root it calls
 * invalidateAll, which sets a one-bit dirty flag and asks for a rebind; executeBindings later
 * clears the flag without touching any view.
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

public class DialogFragmentMeetingLeaveRoomBindingImpl extends DialogFragmentMeetingLeaveRoomBinding {
    /**
     * Resource id to array slot; slots 1 to 5 hold the listed views and slot 0 the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0 by default, but the constructor's invalidateAll sets it to 1 at once.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_leave_tip, 1);
        sViewsWithIds.put(R.id.btn_meeting_exit, 2);
        sViewsWithIds.put(R.id.divider_line, 3);
        sViewsWithIds.put(R.id.btn_meeting_dismiss, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
    }

    public DialogFragmentMeetingLeaveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Six slots: five mapped ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));

    }


    private DialogFragmentMeetingLeaveRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // btn_cancel was put at 5, so bindings[5] becomes btnCancel, and bindings[0], the root,
        // becomes contentView.
        this(bindingComponent, root, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (LinearLayoutCompat) bindings[0], (View) bindings[3], (AppCompatTextView) bindings[1]);

        // Clears the root's plain tag after mapping, leaving only the binding reference that
        // setRootTag stores next.
        root.setTag(null);

        setRootTag(root);

        // Marks the binding dirty right away, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();

    }


    public DialogFragmentMeetingLeaveRoomBindingImpl(Object bindingComponent, View root,
            AppCompatTextView btnCancel, AppCompatTextView btnMeetingDismiss,
            AppCompatTextView btnMeetingExit, LinearLayoutCompat contentView, View dividerLine,
            AppCompatTextView tvLeaveTip) {
        super(bindingComponent, root, btnCancel, btnMeetingDismiss, btnMeetingExit, contentView,
                dividerLine, tvLeaveTip);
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
            // Returns true for any id and value, and stores nothing.
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change report never marks anything dirty or schedules a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view property is set here.
            mDirtyFlags = 0;
        }
    }
}
