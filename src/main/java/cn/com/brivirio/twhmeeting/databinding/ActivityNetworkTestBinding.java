/*
 * Holds the network test screen's TitleBar and ViewPager2, each final and set once by the
 * constructor; no variables or observed fields are declared.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;

public abstract class ActivityNetworkTestBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityNetworkTestBinding(Object _bindingComponent, View _root,
      TitleBar toolBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }
}
