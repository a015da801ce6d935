/*
 * Stores the title bar found in its layout as a final field for direct access, and registers zero
 * observable fields with ViewDataBinding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {

  @NonNull
  public final TitleBar toolBar;

  public ActivityUserCenterBinding(Object _bindingComponent, View _root,
      TitleBar toolBar) {
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
  }
}
