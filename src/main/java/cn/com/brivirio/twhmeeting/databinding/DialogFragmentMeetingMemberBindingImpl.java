/*
 * Concrete binding for the meeting member dialog. mapBindings fills an eighteen-slot array. The
 * private constructor passes fourteen slots to the parent and keeps three container views only as
 * locals. The dirty flags use two bits: 0x2 for a full invalidation from invalidateAll, and 0x1
 * set when the observed view model in local field 0 reports a whole-object change. Either bit
 * makes hasPendingBindings true. executeBindings clears both without updating any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;
import cn.com.brivirio.twhmeeting.view.activity.meeting.MeetingRoomViewModel;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public class DialogFragmentMeetingMemberBindingImpl extends DialogFragmentMeetingMemberBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * the binding is returned.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.et_search_member, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.view_tab_layout, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.tv_joined, 5);
        sViewsWithIds.put(R.id.tv_unJoin, 6);
        sViewsWithIds.put(R.id.ll_apply_list, 7);
        sViewsWithIds.put(R.id.tvApplyMember, 8);
        sViewsWithIds.put(R.id.tvApplyTitle, 9);
        // The id tvApplyMember is in camel case, unlike most others, so a rename in the layout
        // must match this entry exactly.
        sViewsWithIds.put(R.id.tv_browser, 10);
        sViewsWithIds.put(R.id.rv_meeting_members, 11);
        sViewsWithIds.put(R.id.rv_meeting_members_search_result, 12);
        sViewsWithIds.put(R.id.flex_meeting_control, 13);
        sViewsWithIds.put(R.id.tv_close_all_audio, 14);
        sViewsWithIds.put(R.id.tv_open_all_audio, 15);
        sViewsWithIds.put(R.id.tv_more_meeting_control, 16);
        sViewsWithIds.put(R.id.group_bottom_action, 17);
    }

    public DialogFragmentMeetingMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: seventeen ids at 1 to 17 plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18,
                null, sViewsWithIds));
    }
    private DialogFragmentMeetingMemberBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: group_bottom_action
        // was put at 17, so bindings[17] becomes groupBottomAction, the second view argument.
        super(bindingComponent, root
                , (ClearEditText) bindings[1]
                , (Group) bindings[17]
                , (ShapeConstraintLayout) bindings[7]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[12]
                , (DslTabLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (ShapeTextView) bindings[2]
                , (ShapeTextView) bindings[14]
                , (AppCompatTextView) bindings[5]
                , (ShapeTextView) bindings[16]
                , (ShapeTextView) bindings[15]
                , (AppCompatTextView) bindings[6]
                );
        // views with ids that have no field in the binding
        LinearLayout flexMeetingControl = (LinearLayout) bindings[13];
        // These casts still check types, so a class change in the layout fails here with
        // ClassCastException.
        TextView tvApplyTitle = (TextView) bindings[9];
        ShapeFrameLayout viewTabLayout = (ShapeFrameLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding under the library's dataBinding tag id so it can be found from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and leaves 0x1 free for view model changes
                // recorded by onChangeVm.
                mDirtyFlags = 0x2L;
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
        // Only local field 0, the view model slot, is handled; any other id returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((MeetingRoomViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(MeetingRoomViewModel Vm, int fieldId) {
        // field id 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in the bit so that a pending 0x2 is kept; for example, flags of 0x2
                    // become 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // A true result tells the base class that the change matters, so it requests a rebind.
            return true;
        }
        // Changes to single properties, with any nonzero fieldId, are ignored and leave the flags
        // as they were.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears both bits at once; no view property is set here.
            mDirtyFlags = 0;
        }
    }
}
