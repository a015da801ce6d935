/*
 * Binds the clean-cache-ready layout: a Lottie animation view, a title, a subtitle and a
 * start-clean button under a root ConstraintLayout. The constructor finds these views by id, hands
 * only the button to the base class, tags the root and schedules a rebind. A rebind only clears
 * the dirty flag, because no value is written to any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentCleanCacheReadyBindingImpl extends FragmentCleanCacheReadyBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view's resource id to its slot in the array that mapBindings returns. Slot 0
        // is kept for the root, so the four ids need an array of 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clean_cache_animator, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
        sViewsWithIds.put(R.id.tv_start_clean, 4);
    }

    public FragmentCleanCacheReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // No includes are passed (null), only the id-to-slot map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentCleanCacheReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // These casts only check view types: a view of another type under one of these ids would
        // throw ClassCastException while the binding is being built.
        com.airbnb.lottie.LottieAnimationView cleanCacheAnimator = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        com.hjq.shape.view.ShapeTextView tvStartClean = (com.hjq.shape.view.ShapeTextView) bindings[4];
        androidx.appcompat.widget.AppCompatTextView tvSubTitleName = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        androidx.appcompat.widget.AppCompatTextView tvTitleName = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding reachable from the root view through DataBindingUtil.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit, and hasPendingBindings stays true until
                // executeBindings sets the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since this layout has no bound expressions
            // to apply.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
