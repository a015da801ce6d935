/*
 * Builds the home banner meeting binding from an inflated layout. mapBindings fills a twelve-slot
 * array using the id table below, and the private constructor casts nine of those slots into the
 * superclass fields, leaving the guideline and arrow image only in locals. After clearing the
 * root's tag and storing this binding on it, the constructor calls invalidateAll, which marks one
 * pending rebind. executeBindings later clears that flag without touching any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeTextView;

public class ItemHomeBannerMeetingBindingImpl extends ItemHomeBannerMeetingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 come from this table and slot 0 is the root FrameLayout, which is why
        // mapBindings is asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meeting_number, 1);
        sViewsWithIds.put(R.id.guideline_vertical, 2);
        sViewsWithIds.put(R.id.tv_meeting_label, 3);
        sViewsWithIds.put(R.id.tv_meeting_name, 4);
        sViewsWithIds.put(R.id.iv_meeting_direction_arrow, 5);
        sViewsWithIds.put(R.id.tv_meeting_status, 6);
        sViewsWithIds.put(R.id.tv_meeting_start_time, 7);
        sViewsWithIds.put(R.id.tv_meeting_start_date, 8);
        sViewsWithIds.put(R.id.tv_meeting_end_time, 9);
        sViewsWithIds.put(R.id.tv_meeting_end_date, 10);
        sViewsWithIds.put(R.id.tv_meeting_timer, 11);
    }

    public ItemHomeBannerMeetingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    // Receives the views already mapped from the layout
    private ItemHomeBannerMeetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order, not slot order: for example slot
        // 10 (end date) goes first and slot 1 (meeting number) goes fifth.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (ShapeTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (ShapeTextView) bindings[6]
            , (Chronometer) bindings[11]
            );
        // The guideline and direction arrow are looked up but kept only in locals, so the binding
        // exposes no field for them.
        Guideline guidelineVertical = ((Guideline) bindings[2]);
        AppCompatImageView ivMeetingDirectionArrow = ((AppCompatImageView) bindings[5]);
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
