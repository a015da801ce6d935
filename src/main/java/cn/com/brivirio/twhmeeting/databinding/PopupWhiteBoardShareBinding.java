/*
 * Declares the white board share popup's views and one bindable Boolean, mIsFullScreen, that
 * drives them. The views are the white board, the expanded layout and three text views. Subclasses
 * implement setIsFullScreen to store the value and schedule a rebind, while getIsFullScreen only
 * reads the field back, and null is allowed. No static bind method is declared.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView;

public abstract class PopupWhiteBoardShareBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView exitWhiteBoard;

  @NonNull
  public final LinearLayout expandedLayout;

  @NonNull
  public final ShapeTextView fullscreenExit;

  @NonNull
  public final ShapeTextView tvWhiteBoardMember;

  @NonNull
  public final NEWhiteboardView whiteBoard;

  @Bindable
  public Boolean mIsFullScreen;

  public PopupWhiteBoardShareBinding(Object _bindingComponent, View _root,
      ShapeTextView exitWhiteBoard, LinearLayout expandedLayout, ShapeTextView fullscreenExit,
      ShapeTextView tvWhiteBoardMember, NEWhiteboardView whiteBoard) {
    super(_bindingComponent, _root, 0);
    this.exitWhiteBoard = exitWhiteBoard;
    this.expandedLayout = expandedLayout;
    this.fullscreenExit = fullscreenExit;
    this.tvWhiteBoardMember = tvWhiteBoardMember;
    this.whiteBoard = whiteBoard;
  }

  /**
   * Implementations must mark the variable dirty and request a rebind, or the views will not
   * follow the new value.
   */
  public abstract void setIsFullScreen(@Nullable Boolean isFullScreen);

  @Nullable
  public Boolean getIsFullScreen() {
    return mIsFullScreen;
  }
}
