/*
 * Builds the search-list binding from an inflated root. A static table maps view ids to slots,
 * mapBindings fills an array of views by that table, and the private constructor casts the slots
 * into the abstract class's fields. Because the layout has no variables or expressions, the rebind
 * cycle only sets and clears a single dirty bit.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;

import com.hjq.bar.TitleBar;

public class ActivityMeetingSearchListBindingImpl extends ActivityMeetingSearchListBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ids
     * start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_meeting_type, 2);
        sViewsWithIds.put(R.id.et_meeting_info, 3);
        sViewsWithIds.put(R.id.tv_action_search, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.fragment_container_view, 6);
    }

    public ActivityMeetingSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, the root plus six mapped ids; the null says no included layouts
        // need mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityMeetingSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts use the table's slots, e.g. et_meeting_info is slot 3, so bindings[3] becomes
        // etMeetingInfo; a wrong index would hand over a different view or fail the cast.
        super(bindingComponent, root
            , (ClearEditText) bindings[3]
            , (TitleBar) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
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
