/*
 * Holds final, non-null references to nine parts of a layout, eight views and one nested binding
 * for an included layout, all set once by the constructor. The subclass collects these from the
 * inflated tree and passes them in one call.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.brivirio.twhmeeting.ui.widget.XCollapsingToolbarLayout;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final XCollapsingToolbarLayout ctlHomeBar;

  @NonNull
  public final AppCompatImageView ivHomeSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * This is a binding, not a view, so its own views are reached through it and its state is
   * watched as an observed field.
   */
  @NonNull
  public final ViewHomeActionBarBinding viewHomeActionBar;

  @NonNull
  public final ShapeConstraintLayout viewJoinMeeting;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ShapeConstraintLayout viewReserveMeeting;

  @NonNull
  public final ShapeFrameLayout viewStartMeeting;

  public ActivityHomeBinding(Object _bindingComponent, View _root,
      XCollapsingToolbarLayout ctlHomeBar, AppCompatImageView ivHomeSearch,
      SmartRefreshLayout refreshLayout, DslTabLayout tabLayout,
      ViewHomeActionBarBinding viewHomeActionBar, ShapeConstraintLayout viewJoinMeeting,
      ViewPager2 viewPager, ShapeConstraintLayout viewReserveMeeting,
      ShapeFrameLayout viewStartMeeting) {
    // One observed field is declared here, matching the nested action bar binding that the
    // subclass watches as local field 0.
    super(_bindingComponent, _root, 1);
    this.ctlHomeBar = ctlHomeBar;
    this.ivHomeSearch = ivHomeSearch;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewHomeActionBar = viewHomeActionBar;
    this.viewJoinMeeting = viewJoinMeeting;
    this.viewPager = viewPager;
    this.viewReserveMeeting = viewReserveMeeting;
    this.viewStartMeeting = viewStartMeeting;
  }
}
