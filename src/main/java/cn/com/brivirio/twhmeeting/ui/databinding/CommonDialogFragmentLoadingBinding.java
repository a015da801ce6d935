/*
 * Abstract data-binding base for the loading dialog layout; it holds the tvLoading text view and
 * declares zero observable fields to its superclass.
 */
package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CommonDialogFragmentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvLoading;

  public CommonDialogFragmentLoadingBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvLoading) {
    super(_bindingComponent, _root, 0);
    this.tvLoading = tvLoading;
  }
}
