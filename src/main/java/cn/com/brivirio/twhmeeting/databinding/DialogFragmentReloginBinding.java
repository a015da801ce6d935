/*
 * Abstract relogin dialog binding with no view fields; its constructor reorders its arguments into
 * ViewDataBinding's order of component, root and field count.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentReloginBinding extends ViewDataBinding {

  public DialogFragmentReloginBinding(int _localFieldCount, View _root,
      Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
