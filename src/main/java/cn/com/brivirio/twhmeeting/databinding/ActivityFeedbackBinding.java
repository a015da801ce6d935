/*
 * Holds a title bar and a ViewPager2 as final, non-null fields that the constructor sets once from
 * the views its subclass collects.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, TitleBar toolBar,
      ViewPager2 viewPager) {
    // Zero here means the binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }
}
