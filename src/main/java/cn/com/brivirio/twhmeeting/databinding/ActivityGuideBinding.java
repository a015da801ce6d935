/*
 * Holds one AppCompatImageView as a final, non-null field set once by the constructor, with 0
 * observed fields passed to the base class.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGuideAction;

  public ActivityGuideBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivGuideAction) {
    super(_bindingComponent, _root, 0);
    this.ivGuideAction = ivGuideAction;
  }
}
