/*
 * Abstract data-binding base for the bottom popup layout, holding its content frame and cancel
 * text view. The bind methods pass a view and this layout id to the data-binding mapper, which
 * checks the root tag and constructs PopupBaseMeetingBottomViewBindingImpl.
 */
package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.R;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class PopupBaseMeetingBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout contentView;

  @NonNull
  public final ShapeTextView tvCancel;

  public PopupBaseMeetingBottomViewBinding(Object _bindingComponent, View _root,
      ShapeFrameLayout contentView, ShapeTextView tvCancel) {
    super(_bindingComponent, _root, 0);
    this.contentView = contentView;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static PopupBaseMeetingBottomViewBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBaseMeetingBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupBaseMeetingBottomViewBinding) bind(component, view, R.layout.popup_base_meeting_bottom_view);
  }
}
