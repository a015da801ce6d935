/*
 * Fills the beauty preview binding from an inflated layout by mapping its id-bearing views into a
 * six-slot array, and tracks pending rebinds with a dirty-flag word. Slot 0 is the root
 * FrameLayout. Slots 1, 2 and 5 feed the video view, back button and RecyclerView, while the
 * tvTitle and view slots are mapped but not kept. With no variables, a rebind only clears the
 * flags.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

@SuppressWarnings("unused")
public class PopupMemberBeautyPreviewBindingImpl extends PopupMemberBeautyPreviewBinding  {

  /**
   * Maps each view id to its slot, and these slot numbers must match the indices read in the
   * private constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.view, 4);
    sViewsWithIds.put(R.id.rvVirtual, 5);
  }

  /**
   * Starts with all bits set, so the binding reports pending work, and the constructor's
   * invalidateAll narrows it to 0x1 right away.
   */
  public long mDirtyFlags = -1L;
  public PopupMemberBeautyPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked"})
  private PopupMemberBeautyPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView) bindings[1]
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
