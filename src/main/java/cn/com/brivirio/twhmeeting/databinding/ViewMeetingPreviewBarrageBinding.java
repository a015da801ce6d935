/*
 * Abstract binding base with no view fields, which forwards its arguments to ViewDataBinding in
 * the order that constructor expects.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewMeetingPreviewBarrageBinding extends ViewDataBinding {
  public ViewMeetingPreviewBarrageBinding(int _localFieldCount, View _root,
      Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
