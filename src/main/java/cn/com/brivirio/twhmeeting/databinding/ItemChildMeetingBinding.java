/*
 * Exposes the clickable root container of a meeting list row as the only typed field.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

public abstract class ItemChildMeetingBinding extends ViewDataBinding {

    /**
     * Zero observable fields; itemRootView is fixed at construction.
     */
    public ItemChildMeetingBinding(Object _bindingComponent, View _root, ShapeConstraintLayout itemRootView) {
        super(_bindingComponent, _root, 0);
        this.itemRootView = itemRootView;
    }

  @NonNull
  public final com.hjq.shape.layout.ShapeConstraintLayout itemRootView

  ;
}
