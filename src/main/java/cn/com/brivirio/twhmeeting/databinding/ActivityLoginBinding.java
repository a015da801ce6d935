/*
 * Exposes the included login-content binding as a final field. The local field count of 1 reserves
 * one observed slot for change callbacks from that child.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ViewLoginContentBinding viewLoginContent;

  public ActivityLoginBinding(Object _bindingComponent, View _root,
      ViewLoginContentBinding viewLoginContent) {
    super(_bindingComponent, _root, 1);
    this.viewLoginContent = viewLoginContent;
  }
}
