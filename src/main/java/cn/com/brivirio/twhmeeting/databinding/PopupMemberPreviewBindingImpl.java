/*
 * Maps the member preview layout's three id-bearing views and its root into a four-slot array,
 * then passes them to the parent in field order: back, video, zoom. That order is the reverse of
 * their slot order. Slot 0 is cast to FrameLayout. With no variables, the dirty flags only record
 * that a rebind is pending, and executeBindings resets them without touching any view.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

@SuppressWarnings("unused")
public class PopupMemberPreviewBindingImpl extends PopupMemberPreviewBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // These slot numbers are the indices the private constructor reads: 1 for zoomLayout, 2 for
    // containerVideo and 3 for back.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zoomLayout, 1);
    sViewsWithIds.put(R.id.containerVideo, 2);
    sViewsWithIds.put(R.id.back, 3);
  }

  /**
   * Every bit stays set until invalidateAll narrows it to 0x1 during construction.
   */
  public long mDirtyFlags = -1L;
  public PopupMemberPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked"})
  private PopupMemberPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[3]
        , (cn.com.brivirio.rtclib.view.MemberVideoView) bindings[2]
        , (cn.com.brivirio.rtclib.view.zoomlayout.ZoomLayout) bindings[1]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
