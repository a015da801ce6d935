/*
 * Creates the home banner time binding. mapBindings fills four slots from the id table, and the
 * private constructor passes the date view and chronometer up to the superclass while the timer
 * title view stays in a local. The root gets this binding as its data-binding tag and a rebind is
 * scheduled, which executeBindings answers by only clearing the dirty flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

public class ItemHomeBannerTimeBindingImpl extends ItemHomeBannerTimeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is reserved for the root FrameLayout, so the three ids here take slots 1 to 3
        // and the array size is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_time, 1);
        sViewsWithIds.put(R.id.tv_current_date, 2);
        sViewsWithIds.put(R.id.tv_meeting_timer_title, 3);
    }

    public ItemHomeBannerTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // Receives the views already mapped from the layout
    private ItemHomeBannerTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The date comes from slot 2 and the time from slot 1, matching the superclass parameter
        // order rather than the table order.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (Chronometer) bindings[1]
            );
        AppCompatTextView tvMeetingTimerTitle = ((AppCompatTextView) bindings[3]);
        FrameLayout mboundView0 = ((FrameLayout) bindings[0]);
        mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
