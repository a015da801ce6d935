/*
 * Holds final references to the log screen's title bar and a text view, stored once by the
 * constructor, with no observable fields tracked (count 0).
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final AppCompatTextView tvLog;

  public ActivityLogBinding(Object _bindingComponent, View _root,
      TitleBar toolBar, AppCompatTextView tvLog) {
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
    this.tvLog = tvLog;
  }
}
