/*
 * Declares a base binding with no view fields whose constructor forwards the observed field count,
 * root and component to ViewDataBinding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseActivityLandBinding extends ViewDataBinding {
  public ViewBaseActivityLandBinding(int _localFieldCount, View _root, Object _bindingComponent
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
