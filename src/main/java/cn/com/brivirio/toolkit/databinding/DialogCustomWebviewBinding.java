/*
 * Satisfies the ViewBinding interface through its one member, getRoot, which returns null.
 */
package cn.com.brivirio.toolkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCustomWebviewBinding implements ViewBinding {

  @NonNull
  @Override
  public final View getRoot() {
    return null;
  }
}
