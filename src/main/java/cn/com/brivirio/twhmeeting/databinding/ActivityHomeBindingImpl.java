/*
 * Binds a 16-slot view tree whose root is a ConstraintLayout: the id table puts 13 views into
 * slots, and the include table records that slot 1 hosts an included layout whose binding fills
 * slot 3. The constructor passes nine entries to the base class, links the included binding as a
 * child and tags the root. Two dirty bits under the instance lock track state: 0x2 from
 * invalidateAll and 0x1 when the included binding reports a change. Invalidation, pending checks,
 * the lifecycle owner and rebinding are each forwarded to the included binding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.brivirio.twhmeeting.BR;
import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.XCollapsingToolbarLayout;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 16 matches the length of the bindings array built in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 1 is the container of the include; its binding goes to slot 3, with the layout name
        // and resource given as parallel one-entry arrays.
        sIncludes.setIncludes(1,
            new String[] {"view_home_action_bar"},
            new int[] {3},
            new int[] {R.layout.view_home_action_bar});
        // Slot 0 is the root and slots 1 and 3 come from the include table, so only the other 13
        // slots are mapped by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_home_banner, 2);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.view_start_meeting, 5);
        sViewsWithIds.put(R.id.view_reserve_meeting, 6);
        sViewsWithIds.put(R.id.guideline_reserve, 7);
        sViewsWithIds.put(R.id.view_join_meeting, 8);
        sViewsWithIds.put(R.id.guideline_join, 9);
        sViewsWithIds.put(R.id.view_tab_layout, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.tv_reserve_meeting, 12);
        sViewsWithIds.put(R.id.tv_history_meeting, 13);
        sViewsWithIds.put(R.id.iv_home_search, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both tables are passed so the included layout's binding is created and placed in slot 3
        // alongside the plain views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot tables, e.g. slot 1 is XCollapsingToolbarLayout and slot 3 is
        // the included ViewHomeActionBarBinding.
        super(bindingComponent, root
            , (XCollapsingToolbarLayout) bindings[1]
            , (AppCompatImageView) bindings[14]
            , (SmartRefreshLayout) bindings[4]
            , (DslTabLayout) bindings[11]
            , (ViewHomeActionBarBinding) bindings[3]
            , (ShapeConstraintLayout) bindings[8]
            , (ViewPager2) bindings[15]
            , (ShapeConstraintLayout) bindings[6]
            , (ShapeFrameLayout) bindings[5]
            );
        Guideline guidelineJoin = (Guideline) bindings[9];
        Guideline guidelineReserve = (Guideline) bindings[7];
        AppCompatTextView tvHistoryMeeting = (AppCompatTextView) bindings[13];
        AppCompatTextView tvReserveMeeting = (AppCompatTextView) bindings[12];
        Object banner = bindings[2];
        // A slot stays null when no view is mapped to it, so the cast only runs on a found view.
        if (banner != null) {
            BannerViewPager viewHomeBanner = (BannerViewPager) (View) banner;
        }
        ShapeFrameLayout viewTabLayout = (ShapeFrameLayout) bindings[10];
        // Slot 1 is cleared too because it is a tagged container, not an id-mapped view.
        this.ctlHomeBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding actionBar = this.viewHomeActionBar;
        // Registers this binding as the parent of the included one so its rebind requests pass
        // through here.
        if (actionBar != null) {
            setContainedBinding(actionBar);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is kept for changes reported by the included
                // binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both are rebound together.
        viewHomeActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this mask is
        // zero.
        if (viewHomeActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        viewHomeActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the only observed field declared by the base
        // class.
        switch (localFieldId) {
            case 0 :
                return onChangeViewHomeActionBar((ViewHomeActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHomeActionBar(ViewHomeActionBarBinding ViewHomeActionBar, int fieldId) {
        // Only a whole-object change is recorded; any other field id returns false and sets no
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Setting 0x1 keeps any invalidate-all bit already set, e.g. 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this mask is cleared, so one call rebinds
        // both.
        executeBindingsOn(viewHomeActionBar);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
