/*
 * Binds the user-center layout, whose root is a NestedScrollView. A 10-slot array from mapBindings
 * holds the root and nine id'd views. Eight of them are cast to the parent's fields, and the
 * avatar row at slot 1 is left unassigned. With no variables or observables, the binding only
 * tracks a single rebind-requested bit.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both the avatar row (slot 1) and its image (slot 2) are listed, but only slot 2 reaches
        // a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_user_avatar, 1);
        sViewsWithIds.put(R.id.item_iv_user_avatar, 2);
        sViewsWithIds.put(R.id.item_user_name, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.item_user_phone, 5);
        sViewsWithIds.put(R.id.item_wx_bind_status, 6);
        sViewsWithIds.put(R.id.item_meeting_id, 7);
        sViewsWithIds.put(R.id.btn_logout, 8);
        sViewsWithIds.put(R.id.item_delete_account, 9);
    }

    public FragmentUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: root at 0 plus ids up to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first argument, btnLogout, is slot 8, and the last, tvUserName, is slot
        // 4; changing a slot in the map above requires changing the matching cast here.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[7]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[3]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[5]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Makes this instance retrievable from the scroll view root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to views, so clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

    /**
     * No variables exist, yet every call reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
