/*
 * Exposes the meeting search screen's views as final fields: a ClearEditText, a TitleBar and two
 * AppCompatTextView fields. No bindable variables are declared.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;

import com.hjq.bar.TitleBar;

public abstract class ActivityMeetingSearchListBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etMeetingInfo;

  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final AppCompatTextView tvActionSearch;

  @NonNull
  public final AppCompatTextView tvMeetingType;

  public ActivityMeetingSearchListBinding(Object _bindingComponent, View _root,
      ClearEditText etMeetingInfo, TitleBar toolBar,
      AppCompatTextView tvActionSearch, AppCompatTextView tvMeetingType) {
    // Zero local fields: nothing in this layout is observed, so the base never registers change
    // listeners for it.
    super(_bindingComponent, _root, 0);
    this.etMeetingInfo = etMeetingInfo;
    this.toolBar = toolBar;
    this.tvActionSearch = tvActionSearch;
    this.tvMeetingType = tvMeetingType;
  }
}
