/*
 * Finds the text view of the loading dialog by id, passes it to the abstract binding, and
 * registers this binding on the root view. Rebinding state is one dirty-flag word: invalidateAll
 * sets it to 0x1, hasPendingBindings reports it and executeBindings clears it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class DialogFragmentLoadingBindingImpl extends DialogFragmentLoadingBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // guideline and loading take slots 1 and 2, and tv_loading takes slot 3. With slot 0 for the
    // root, mapBindings needs 4 entries.
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(R.id.tv_loading, 3);
  }

  public DialogFragmentLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private DialogFragmentLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 3 becomes a field. A slot holding a different view type would fail this cast with
    // ClassCastException.
    super(bindingComponent, root
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
