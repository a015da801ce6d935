/*
 * Builds the bind-phone activity binding around an included content layout, whose own binding is
 * created during mapBindings. Invalidation, pending checks, the lifecycle owner and execution all
 * pass from this binding into the child. There are two dirty bits: invalidateAll sets 0x2, and a
 * child change to all its fields sets 0x1. executeBindings clears both bits and then runs the
 * child's pending bindings.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.brivirio.twhmeeting.BR;
import cn.com.brivirio.twhmeeting.R;

public class ActivityBindWechatPhoneBindingImpl extends ActivityBindWechatPhoneBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root in slot 0. Its tag, its target slot 1 and its layout id
        // are given as parallel arrays, and the array size 3 matches the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_content_bind_wechat_phone"},
            new int[] {1},
            new int[] {R.layout.view_content_bind_wechat_phone});
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2, after the include's slot 1.
        sViewsWithIds.put(R.id.tool_bar, 2);
    }

    public ActivityBindWechatPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBindWechatPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.hjq.bar.TitleBar) bindings[2]
            , (cn.com.brivirio.twhmeeting.databinding.ViewContentBindWechatPhoneBinding) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the included binding as contained, so it rebinds through this parent rather
        // than on its own.
        setContainedBinding(this.viewContentBindWechatPhone);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also covers the included layout.
        viewContentBindWechatPhone.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Child work counts as pending even when this binding's own flags are clear.
        if (viewContentBindWechatPhone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layout's bindings observe the same lifecycle.
        viewContentBindWechatPhone.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewContentBindWechatPhone((cn.com.brivirio.twhmeeting.databinding.ViewContentBindWechatPhoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewContentBindWechatPhone(cn.com.brivirio.twhmeeting.databinding.ViewContentBindWechatPhoneBinding ViewContentBindWechatPhone, int fieldId) {
        // Only a change to all fields (BR._all) sets bit 0x1 and is reported as handled; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewContentBindWechatPhone
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewContentBindWechatPhone);
    }
}
