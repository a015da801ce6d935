package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Base binding for the beauty setter popup. The seek bar is its only view exposed to callers.
 */
public abstract class PopupMemberBeautySetterBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorSeekBar seekBar;

  public PopupMemberBeautySetterBinding(Object _bindingComponent, View _root,
      IndicatorSeekBar seekBar) {
    super(_bindingComponent, _root, 0);
    this.seekBar = seekBar;
  }
}
