/*
 * Abstract base for the member item binding; its constructor reorders its arguments for
 * ViewDataBinding.
 */
package cn.com.brivirio.twhmeeting.business.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMeetingMemberBinding extends ViewDataBinding {
  public ItemMeetingMemberBinding(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
