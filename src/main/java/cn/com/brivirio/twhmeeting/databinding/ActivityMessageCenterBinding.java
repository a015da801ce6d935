/*
 * Holds the message center screen's views as final fields set once by the constructor: a
 * DslTabLayout, a TitleBar, two text views and a ViewPager2. No bindable variables are declared.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.bar.TitleBar;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final AppCompatTextView tvMeetingMessage;

  @NonNull
  public final AppCompatTextView tvSystemMessage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are in field order; the two AppCompatTextView parameters share a type, so swapping
   * them compiles but wires each text view to the other's field.
   */
  public ActivityMessageCenterBinding(Object _bindingComponent, View _root,
      DslTabLayout tabLayout, TitleBar toolBar,
      AppCompatTextView tvMeetingMessage, AppCompatTextView tvSystemMessage, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvMeetingMessage = tvMeetingMessage;
    this.tvSystemMessage = tvSystemMessage;
    this.viewPager = viewPager;
  }
}
