/*
 * Binds the clean-cache-working layout: an animator, a title, a subtitle and a start-clean button
 * under a root ConstraintLayout. The constructor maps the views by id, passes the animator, button
 * and title to the base fields, tags the root and queues a rebind. Rebinding only clears
 * mDirtyFlags, since nothing is written to the views.
 */
package cn.com.brivirio.twhmeeting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentCleanCacheWorkingBindingImpl extends FragmentCleanCacheWorkingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's slot is its index in the mapBindings array; slot 0 is the root, hence 5
        // entries for four ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clean_cache_animator, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
        sViewsWithIds.put(R.id.tv_start_clean, 4);
    }

    public FragmentCleanCacheWorkingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentCleanCacheWorkingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 1, 4 and 2 fill the animator, button and title fields. The subtitle in slot 3 has
        // no base field.
        super(bindingComponent, root
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // These casts only check types; a view of another class under one of these ids throws
        // ClassCastException here.
        com.airbnb.lottie.LottieAnimationView cleanCacheAnimator = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        com.hjq.shape.view.ShapeTextView tvStartClean = (com.hjq.shape.view.ShapeTextView) bindings[4];
        androidx.appcompat.widget.AppCompatTextView tvSubTitleName = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit stays set until executeBindings runs, keeping
                // hasPendingBindings true.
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
            // Clearing the flags is the whole rebind for this layout.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
