/*
 * Binds the meeting info panel's views to typed fields with no data variables: the public
 * constructor walks the inflated tree once with mapBindings, hands seven found views to the parent
 * in its parameter order, and marks the binding dirty. One long flag holds all dirty state:
 * invalidateAll sets it to 1, hasPendingBindings tests it for nonzero and executeBindings resets
 * it, each under the same lock, and with no expressions a rebind only clears it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeTextView;

public class FragmentMeetingInfoContentBindingImpl extends FragmentMeetingInfoContentBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings fills; the twelve ids take slots 1 to
     * 12 and slot 0 is kept for the root, hence the array size of 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meeting_id_title, 1);
        sViewsWithIds.put(R.id.tv_meeting_id, 2);
        sViewsWithIds.put(R.id.iv_copy_meeting_id, 3);
        sViewsWithIds.put(R.id.tv_meeting_password_title, 4);
        sViewsWithIds.put(R.id.tv_meeting_password, 5);
        sViewsWithIds.put(R.id.iv_copy_meeting_password, 6);
        sViewsWithIds.put(R.id.group_meeting_password, 7);
        sViewsWithIds.put(R.id.tv_meeting_host_name_title, 8);
        sViewsWithIds.put(R.id.tv_meeting_host_name, 9);
        sViewsWithIds.put(R.id.tv_meeting_duration_title, 10);
        sViewsWithIds.put(R.id.tv_meeting_duration, 11);
        sViewsWithIds.put(R.id.tv_feedback, 12);
    }

    public FragmentMeetingInfoContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentMeetingInfoContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 fills the group_meeting_password field, 3 the id copy image, 12 the feedback
        // view, 11 the duration chronometer, and 9, 2 and 5 the host, id and password texts; slots
        // 1, 4, 6, 8 and 10 are found but not kept.
        super(bindingComponent, root
            , (Group) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (ShapeTextView) bindings[12]
            , (Chronometer) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
