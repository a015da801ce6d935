/*
 * Holds the title bar of its layout as a final, non-null field set once by the constructor; the 0
 * passed up means no observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityCleanCacheBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar toolBar;

  public ActivityCleanCacheBinding(Object _bindingComponent, View _root, TitleBar toolBar) {
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
  }
}
