/*
 * Declares a base binding with no view fields; its constructor forwards the field count, root and
 * component to ViewDataBinding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewGrayDividerBinding extends ViewDataBinding {
  public ViewGrayDividerBinding(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
