/*
 * Abstract data binding for the meeting info popup. It holds the share icon, tab layout,
 * network-status and title text views, and the view pager supplied by the generated subclass. Both
 * bind methods pass this layout's id to the library's bind, and the one-argument form fills in the
 * default binding component.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.brivirio.twhmeeting.R;

import com.angcyo.tablayout.DslTabLayout;

public abstract class PopupBottomMeetingInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMeetingShare;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvMeetingNetworkStatus;

  @NonNull
  public final AppCompatTextView tvMeetingTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclasses must pass the views in this order: share icon, tabs, network status, title, pager.
   */
  public PopupBottomMeetingInfoBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivMeetingShare, DslTabLayout tabLayout,
      AppCompatTextView tvMeetingNetworkStatus, AppCompatTextView tvMeetingTitle,
      ViewPager2 viewPager) {
    // The 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.ivMeetingShare = ivMeetingShare;
    this.tabLayout = tabLayout;
    this.tvMeetingNetworkStatus = tvMeetingNetworkStatus;
    this.tvMeetingTitle = tvMeetingTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PopupBottomMeetingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBottomMeetingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding made for popup_bottom_meeting_info.
    return (PopupBottomMeetingInfoBinding) bind(component, view, R.layout.popup_bottom_meeting_info);
  }
}
