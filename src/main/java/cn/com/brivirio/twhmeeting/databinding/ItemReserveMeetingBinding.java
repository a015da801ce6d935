/*
 * Abstract binding base with no typed view fields or observable fields; a generated subclass
 * supplies everything else.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemReserveMeetingBinding extends ViewDataBinding {
  public ItemReserveMeetingBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
