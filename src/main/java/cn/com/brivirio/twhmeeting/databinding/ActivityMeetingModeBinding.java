/*
 * Holds final references to the meeting-mode screen's title bar and three ConstraintLayout
 * containers for the open, safe and standard modes, each set once in the constructor. The count of
 * 0 passed to the base class means no observable fields are watched.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityMeetingModeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutSelectOpenMode;

  @NonNull
  public final ConstraintLayout layoutSelectSafeMode;

  @NonNull
  public final ConstraintLayout layoutSelectStandardMode;

  @NonNull
  public final TitleBar toolBar;

  public ActivityMeetingModeBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutSelectOpenMode, ConstraintLayout layoutSelectSafeMode,
      ConstraintLayout layoutSelectStandardMode, TitleBar toolBar) {
    super(_bindingComponent, _root, 0);
    this.layoutSelectOpenMode = layoutSelectOpenMode;
    this.layoutSelectSafeMode = layoutSelectSafeMode;
    this.layoutSelectStandardMode = layoutSelectStandardMode;
    this.toolBar = toolBar;
  }
}
