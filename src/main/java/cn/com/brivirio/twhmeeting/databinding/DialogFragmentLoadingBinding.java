/*
 * Keeps a final reference to the loading text view of a dialog layout so callers can set its text
 * directly. The constructor registers no observable fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentLoadingBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvLoading;

  public DialogFragmentLoadingBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvLoading) {
    super(_bindingComponent, _root, 0);
    this.tvLoading = tvLoading;
  }
}
