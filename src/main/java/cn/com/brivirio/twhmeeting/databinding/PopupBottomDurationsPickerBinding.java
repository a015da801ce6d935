/*
 * Abstract data binding for the durations picker popup. It holds the durations wheel and the
 * select-time text view supplied by the generated subclass. Both static bind methods end in the
 * library's bind call with this layout's id, and the one-argument form uses the default binding
 * component.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.view.widget.DurationsTimeWheelLayout;

import com.hjq.shape.view.ShapeTextView;

public abstract class PopupBottomDurationsPickerBinding extends ViewDataBinding {
  @NonNull
  public final DurationsTimeWheelLayout pickerDurationsTime;

  @NonNull
  public final ShapeTextView tvSelectTime;

  /**
   * The trailing 0 passed to super is the count of observable fields, and this binding observes
   * none.
   */
  public PopupBottomDurationsPickerBinding(Object _bindingComponent, View _root,
      DurationsTimeWheelLayout pickerDurationsTime, ShapeTextView tvSelectTime) {
    super(_bindingComponent, _root, 0);
    this.pickerDurationsTime = pickerDurationsTime;
    this.tvSelectTime = tvSelectTime;
  }

  @NonNull
  public static PopupBottomDurationsPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBottomDurationsPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from this layout id, and the cast assumes the result is
    // this type.
    return (PopupBottomDurationsPickerBinding) bind(component, view, R.layout.popup_bottom_durations_picker);
  }
}
