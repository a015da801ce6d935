/*
 * Binds the clean-cache-result layout: a Lottie animation view, a title and a subtitle under a
 * root ConstraintLayout. The constructor finds the views by id, tells the base there are 0
 * observed fields, tags the root and requests a rebind. Each later rebind only resets mDirtyFlags,
 * since no view value is set.
 */
package cn.com.brivirio.twhmeeting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentCleanCacheResultBindingImpl extends FragmentCleanCacheResultBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three ids go to slots 1 to 3 and slot 0 holds the root, so mapBindings is asked for 4
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clean_cache_animator, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_sub_title_name, 3);
    }

    public FragmentCleanCacheResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentCleanCacheResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 comes first because this base constructor takes the field count before the root
        // and the component.
        super(0, root, bindingComponent
            );
        // The casts only check each view's type and keep no reference, since the base class has no
        // fields for these views.
        com.airbnb.lottie.LottieAnimationView cleanCacheAnimator = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        androidx.appcompat.widget.AppCompatTextView tvSubTitleName = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        androidx.appcompat.widget.AppCompatTextView tvTitleName = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; hasPendingBindings reports true until executeBindings
                // clears it.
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
        // With 0 observed fields there is no field change to handle, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind, because no expression writes to the views.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
