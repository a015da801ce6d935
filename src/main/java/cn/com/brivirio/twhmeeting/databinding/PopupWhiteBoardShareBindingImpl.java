/*
 * Turns isFullScreen into the white board popup's UI state. When it is true, the expanded layout
 * is hidden and fullscreenExit shows the expand-menu label. Otherwise the layout is visible and
 * shows the collapse-menu label. Bit 0x1 is set by setIsFullScreen and bit 0x2 by invalidateAll.
 * Either bit reapplies visibility and text, but only 0x2 applies the margin on mboundView1.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.binding.BindingAdapter;

@SuppressWarnings("unused")
public class PopupWhiteBoardShareBindingImpl extends PopupWhiteBoardShareBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are not in this map. Those views carry bound expressions and are found by
    // mapBindings without an id entry, and the constructor reads all seven slots.
    sViewsWithIds.put(R.id.whiteBoard, 4);
    sViewsWithIds.put(R.id.tv_white_board_member, 5);
    sViewsWithIds.put(R.id.exitWhiteBoard, 6);
  }
  /**
   * Holds the LinearLayout in slot 1 that receives the action bar margin. It is not in the id map,
   * so this class keeps it instead of the parent.
   */
  @NonNull
  public final android.widget.LinearLayout mboundView1;

  public long mDirtyFlags = -1L;
  public PopupWhiteBoardShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked"})
  private PopupWhiteBoardShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.hjq.shape.view.ShapeTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.hjq.shape.view.ShapeTextView) bindings[3]
        , (com.hjq.shape.view.ShapeTextView) bindings[5]
        , (com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView) bindings[4]
        );
    this.expandedLayout.setTag(null);
    this.fullscreenExit.setTag(null);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind, and setIsFullScreen adds 0x1 on top. Example: construction sets
      // 0x2, so the first pass applies visibility, text and margin.
      mDirtyFlags = 0x2L;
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
    // 5 is the id of the isFullScreen variable
    if (5 == variableId) {
      setIsFullScreen((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isFullScreen = mIsFullScreen;
    java.lang.String fullscreenExitText = null;
    boolean isFullScreenValue = false;
    int expandedLayoutVisibility = 0;

    // The 0x3 mask matches either bit. So a change to isFullScreen alone, flags 0x1, still updates
    // the visibility and the text but skips the margin.
    if ((dirtyFlags & 0x3L) != 0) {
      // a missing value counts as not full screen
      isFullScreenValue = isFullScreen != null && isFullScreen.booleanValue();
      if ((dirtyFlags & 0x3L) != 0) {
        if (isFullScreenValue) {
            dirtyFlags |= 40L;
        }
        else {
            dirtyFlags |= 20L;
        }
      }
      // Example: true gives the expand-menu label and INVISIBLE, which keeps the layout's space.
      // False or null gives the collapse-menu label and VISIBLE.
      fullscreenExitText = ((isFullScreenValue) ? ("展开菜单") : ("收起菜单"));
      expandedLayoutVisibility = ((isFullScreenValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.expandedLayout.setVisibility(expandedLayoutVisibility);
      TextViewBindingAdapter.setText(this.fullscreenExit, fullscreenExitText);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapter.actionBarMargin(this.mboundView1, 6);
    }
  }

  @Override
  public final void setIsFullScreen(@Nullable java.lang.Boolean isFullScreen) {
    // The value is stored before the flag is set, so the next pass reads the new value, and
    // notifyPropertyChanged(5) tells registered callbacks about the change.
    this.mIsFullScreen = isFullScreen;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

}
