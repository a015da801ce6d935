/*
 * Holds two views for the company screen: a FragmentContainerView that can host fragments and a
 * TitleBar, with no variables and no observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hjq.bar.TitleBar;

public abstract class ActivityMineCompanyBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TitleBar toolBar;

  /**
   * Both arguments are stored as given, in field order.
   */
  public ActivityMineCompanyBinding(Object _bindingComponent, View _root,
      FragmentContainerView fragmentContainerView, TitleBar toolBar) {
    super(_bindingComponent, _root, 0);
    this.fragmentContainerView = fragmentContainerView;
    this.toolBar = toolBar;
  }
}
