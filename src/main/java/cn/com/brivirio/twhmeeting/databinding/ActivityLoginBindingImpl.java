/*
 * Links the login screen's ConstraintLayout root to the binding of an included login-content
 * layout and keeps the two in step. Invalidating, pending checks, lifecycle owner and binding
 * execution are all forwarded to the child. The parent has no expressions of its own and only
 * tracks dirty bits.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.brivirio.twhmeeting.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * Declares that the root (index 0) holds one include, view_login_content, whose binding
   * mapBindings places in slot 1. The size of 2 matches the slot count.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0
            , new String[] {"view_login_content"}
            , new int[] {1}
            , new int[] {R.layout.view_login_content});
  }

  public long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (cn.com.brivirio.twhmeeting.databinding.ViewLoginContentBinding) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding as the child's container, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.viewLoginContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidate, which leaves 0x1 free for the whole-child change
        // recorded in onFieldChange.
        mDirtyFlags = 0x2L;
    }
    viewLoginContent.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (viewLoginContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    viewLoginContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings in the same pass, after the parent's flags are cleared.
    executeBindingsOn(viewLoginContent);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding, and it is the only one reserved, so any other ID is
    // ignored.
    if (localFieldId != 0) {
      return false;
    }
    // field id 0 means the whole included binding changed
    if (fieldId == 0) {
      // For example, flags of 0 become 0x1, so hasPendingBindings turns true until the next
      // executeBindings.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
