/*
 * Binds the network-test-result layout. The public constructor collects ten id'd views plus the
 * root into an 11-slot array. The private constructor casts seven of them to the parent's typed
 * fields in parameter order. No variables or observables exist, so rebinding only toggles
 * mDirtyFlags between 1 and 0.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class FragmentNetworkTestResultBindingImpl extends FragmentNetworkTestResultBinding  {

    /**
     * Ids take slots 1 to 10 and the root takes slot 0. Slots 1, 2 and 5 (result image, title,
     * divider) are looked up but not stored in any field, so they can only be reached through the
     * view tree.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_network_test_result, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
        sViewsWithIds.put(R.id.iv_sub_title_icon, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.bar_network_delay, 6);
        sViewsWithIds.put(R.id.bar_network_broadband, 7);
        sViewsWithIds.put(R.id.bar_network_jitter, 8);
        sViewsWithIds.put(R.id.bar_network_packet_loss_rate, 9);
        sViewsWithIds.put(R.id.tv_start_test, 10);
    }

    public FragmentNetworkTestResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentNetworkTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // argument is broadband from slot 7, then delay from slot 6, jitter from 8, loss rate from
        // 9, icon from 4, button from 10 and subtitle from 3.
        super(bindingComponent, root
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[7]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[6]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[8]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets a later lookup from the root view find this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Called from the constructor, so a freshly built binding always reports a pending rebind
     * until the first executeBindings runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock the writers use, so a concurrent invalidateAll cannot be
     * half seen.
     */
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
