/*
 * Maps the tvTitle, view and rvVirtual views and the root of the vertual setter layout into a
 * four-slot array. Only slot 3, the RecyclerView, reaches the parent, and slot 0 is cast to
 * ShapeConstraintLayout. With no variables, executeBindings only zeroes the dirty flags, so
 * hasPendingBindings turns false after the first pass.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

@SuppressWarnings("unused")
public class PopupMemberVertualSetterBindingImpl extends PopupMemberVertualSetterBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.rvVirtual, 3);
  }

  public long mDirtyFlags = -1L;
  public PopupMemberVertualSetterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked"})
  private PopupMemberVertualSetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the RecyclerView is kept as a field; the title and view slots are found but not kept.
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    ((com.hjq.shape.layout.ShapeConstraintLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root view, so later lookups of that view's binding
    // find this instance.
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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

}
