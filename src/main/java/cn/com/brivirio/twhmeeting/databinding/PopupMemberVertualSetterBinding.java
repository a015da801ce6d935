package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the virtual background setter popup. Callers use only the list.
 */
public abstract class PopupMemberVertualSetterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVirtual;

  public PopupMemberVertualSetterBinding(Object _bindingComponent, View _root,
      RecyclerView rvVirtual) {
    super(_bindingComponent, _root, 0);
    this.rvVirtual = rvVirtual;
  }
}
