/*
 * A ViewBinding with no view fields or bind method; it only overrides getRoot.
 */
package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupCenterSingleConfirmBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
