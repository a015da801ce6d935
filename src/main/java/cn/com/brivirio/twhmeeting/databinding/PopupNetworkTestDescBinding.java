/*
 * Exposes the tv_network_desc ShapeTextView and binds an inflated view of the
 * popup_network_test_desc layout to this type. The one-argument bind supplies the default
 * component, and the other does the lookup and casts the result. The zero passed to the parent
 * means no fields are observed.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeTextView;

public abstract class PopupNetworkTestDescBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvNetworkDesc;

  public PopupNetworkTestDescBinding(Object _bindingComponent, View _root,
      ShapeTextView tvNetworkDesc) {
    super(_bindingComponent, _root, 0);
    this.tvNetworkDesc = tvNetworkDesc;
  }

  @NonNull
  public static PopupNetworkTestDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupNetworkTestDescBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupNetworkTestDescBinding) bind(component, view, R.layout.popup_network_test_desc);
  }
}
