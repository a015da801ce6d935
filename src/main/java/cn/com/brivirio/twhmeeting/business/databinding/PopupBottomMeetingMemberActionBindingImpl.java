/*
 * Builds the member action popup binding from a LinearLayoutCompat root. The constructor has
 * mapBindings collect the root and eleven id-tagged views into a 12-slot array, then hands the
 * views to the parent in the parent's parameter order. The binding has no variables or observed
 * fields, so the dirty flag is its only state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.business.R;

public class PopupBottomMeetingMemberActionBindingImpl extends PopupBottomMeetingMemberActionBinding  {

    /**
     * Slot numbers start at 1 because slot 0 holds the root, and the constructor reads each view
     * back by these numbers.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_member_name, 1);
        sViewsWithIds.put(R.id.btn_action_audio, 2);
        sViewsWithIds.put(R.id.btn_action_video, 3);
        sViewsWithIds.put(R.id.btn_action_audio_and_video, 4);
        sViewsWithIds.put(R.id.btn_action_stop_screen_share, 5);
        sViewsWithIds.put(R.id.btn_action_auth_white_board_share, 6);
        sViewsWithIds.put(R.id.btn_action_focus_video, 7);
        sViewsWithIds.put(R.id.btn_action_transfer_cohost, 8);
        sViewsWithIds.put(R.id.btn_action_transfer_host, 9);
        sViewsWithIds.put(R.id.btn_action_remove_member, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
    }

    public PopupBottomMeetingMemberActionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 12 is the eleven mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Slots are reordered to fit the parent's parameters. For example, btnActionAudio comes from
     * slot 2, btnActionAudioAndVideo from slot 4, and tvMemberName, the last parameter, from slot
     * 1. Adding a view therefore means changing both the id map and this list.
     */
    private PopupBottomMeetingMemberActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first bind.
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
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No values are bound to views, so running the bindings only clears the pending flag.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
