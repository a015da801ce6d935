/*
 * Creates the profile binding from an inflated root by finding eleven ids into a twelve-slot array
 * and casting the slots that back fields. After construction the rebind cycle has nothing to
 * evaluate: executeBindings only resets the dirty flags, setVariable stores nothing, and
 * onFieldChange always returns false.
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

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

import com.hjq.bar.TitleBar;

public class ActivityMineBindingImpl extends ActivityMineBinding {

    /**
     * The private constructor indexes by these slot numbers; e.g. R.id.bar_about_us maps to 11, so
     * bindings[11] is passed as barAboutUs.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.view_user_info_bg, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.bar_account_info, 6);
        sViewsWithIds.put(R.id.bar_history_meeting, 7);
        sViewsWithIds.put(R.id.bar_mine_company, 8);
        sViewsWithIds.put(R.id.tv_mine_company, 9);
        sViewsWithIds.put(R.id.bar_general_setting, 10);
        sViewsWithIds.put(R.id.bar_about_us, 11);
    }

    public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is root slot 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SettingBar) bindings[11]
            , (SettingBar) bindings[6]
            , (SettingBar) bindings[10]
            , (SettingBar) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (TitleBar) bindings[5]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flags are read and written under this binding's lock, so a rebind request on another
        // thread cannot interleave with the reset in executeBindings.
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
        // No variable is declared for this layout, so nothing is stored and every id is answered
        // with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is nothing to react to and false
        // is returned.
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
