/*
 * Builds the meeting-member binding from an inflated root by finding views through an id-to-slot
 * table, then hands the typed views to the parent constructor. Dirty flags are kept only so the
 * data-binding framework sees a pending rebind after construction and none after executeBindings,
 * which writes nothing to any view.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.business.R;

public class DialogFragmentMeetingMemberBindingImpl extends DialogFragmentMeetingMemberBinding {

    /**
     * Maps each layout view id to its index in the bindings array; slots 1 and 3 are filled but
     * never passed to the parent.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.et_search_member, 1);
        sViewsWithIds.put(R.id.rv_meeting_members, 2);
        sViewsWithIds.put(R.id.member_action_divider_line, 3);
        sViewsWithIds.put(R.id.tv_close_all_video, 4);
        sViewsWithIds.put(R.id.tv_open_all_video, 5);
        sViewsWithIds.put(R.id.tv_close_all_audio, 6);
        sViewsWithIds.put(R.id.tv_open_all_audio, 7);
        sViewsWithIds.put(R.id.switch_lock_meeting, 8);
        sViewsWithIds.put(R.id.group_bottom_action, 9);
    }

    public DialogFragmentMeetingMemberBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array size 10 covers slot 0 for the root plus the nine table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogFragmentMeetingMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (Group) bindings[9]
                , (RecyclerView) bindings[2]
                , (SwitchCompat) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the root ConstraintLayout in slot 0 has its tag cleared, so setRootTag can
        // attach this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; the initial -1 means the same until
                // the first executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll is called
            // again.
            mDirtyFlags = 0;
        }
    }
}
