/*
 * Builds the phone-entry binding. mapBindings walks the root with the static table and fills a
 * nine-slot array, and the constructor casts four slots into the superclass fields. The guideline,
 * title and line views are found but not kept. The dirty flag, guarded by the instance lock, is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings without touching
 * views.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class ViewContentBindWechatPhoneBindingImpl extends ViewContentBindWechatPhoneBinding  {

    /**
     * Maps eight view ids to slots 1 to 8; slot 0 is the root, hence the count of 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bind_wechat_avatar, 1);
        sViewsWithIds.put(R.id.tv_bind_wechat_title, 2);
        sViewsWithIds.put(R.id.tv_bind_wechat_sub_title, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.view_number_line, 5);
        sViewsWithIds.put(R.id.ic_username_line, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.btn_next_action, 8);
    }

    public ViewContentBindWechatPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ViewContentBindWechatPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the table. For example, btnNextAction takes bindings[8] because
        // btn_next_action maps to 8, and etPhone takes bindings[7].
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (cn.com.brivirio.twhmeeting.ui.widget.ClearEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-ones initializer has already run by this point, so this leaves only bit 0 set
        // and queues a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
