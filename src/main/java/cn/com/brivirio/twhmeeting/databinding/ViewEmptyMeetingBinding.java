/*
 * Declares a base binding with no view fields; its constructor only forwards the observed field
 * count, root and component.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewEmptyMeetingBinding extends ViewDataBinding {
  public ViewEmptyMeetingBinding(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
