package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The crash screen's layout binds no views of its own.
 */
public abstract class ActivityCrashBinding extends ViewDataBinding {
  protected ActivityCrashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
