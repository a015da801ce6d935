/*
 * Keeps final references to a BrowserView and a ProgressBar found in its layout so callers can
 * reach them directly. The constructor only stores what a subclass passes in and reports zero
 * observable fields to the base class.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.BrowserView;

public abstract class ActivitySelectMemberBinding extends ViewDataBinding {

  @NonNull
  public final BrowserView browserView;

  @NonNull
  public final ProgressBar progressBar;

  public ActivitySelectMemberBinding(Object _bindingComponent, View _root,
      BrowserView browserView, ProgressBar progressBar) {
    super(_bindingComponent, _root, 0);
    this.browserView = browserView;
    this.progressBar = progressBar;
  }
}
