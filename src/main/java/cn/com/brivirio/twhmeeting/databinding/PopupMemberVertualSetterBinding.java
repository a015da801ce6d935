/*
 * Exposes the RecyclerView of the popup_member_vertual_setter layout and binds an inflated view of
 * that layout to this type. The one-argument bind passes the default component to the other, which
 * does the lookup and casts the result, so the view must come from that layout. The layout
 * declares no variables.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import cn.com.brivirio.twhmeeting.R;

public abstract class PopupMemberVertualSetterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVirtual;

  public PopupMemberVertualSetterBinding(Object _bindingComponent, View _root,
      RecyclerView rvVirtual) {
    super(_bindingComponent, _root, 0);
    this.rvVirtual = rvVirtual;
  }

  @NonNull
  public static PopupMemberVertualSetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMemberVertualSetterBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupMemberVertualSetterBinding) bind(component, view, R.layout.popup_member_vertual_setter);
  }
}
