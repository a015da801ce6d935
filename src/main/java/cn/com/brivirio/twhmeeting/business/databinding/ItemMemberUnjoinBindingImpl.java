/*
 * Binding for the item shown for a member who has not joined. Its constructor maps a LinearLayout
 * root and two TextViews, keeps none of them and tags the root with itself. With no variables,
 * mDirtyFlags alone records pending work.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.business.R;

public class ItemMemberUnjoinBindingImpl extends ItemMemberUnjoinBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Two ids take slots 1 and 2; slot 0 is the root.
    viewsWithIds.put(R.id.tv_unjoin_user_name, 1);
    viewsWithIds.put(R.id.tv_user_dept, 2);
  }

  /**
   * Starts at -1L, then becomes 1L once the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ItemMemberUnjoinBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    super(0, root, bindingComponent);
    LinearLayout __ignored1;
    TextView __ignored2;
    TextView __ignored3;
    // 3 slots: the root plus the two ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
    __ignored2 = ((TextView) bindings[1]);
    __ignored3 = ((TextView) bindings[2]);
    // A root that is not a LinearLayout fails this cast.
    __ignored1 = ((LinearLayout) bindings[0]);
    __ignored1.setTag(null);
    // Stores this binding on the root under the dataBinding id.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
      // Accepts any id and ignores the value.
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
      // Nothing to bind; this only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
