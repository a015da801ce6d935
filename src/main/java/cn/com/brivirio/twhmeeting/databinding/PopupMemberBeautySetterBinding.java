/*
 * Exposes the IndicatorSeekBar of the member beauty setter popup and binds an already inflated
 * view of that layout to this type. The one-argument bind delegates with the default component.
 * The other does the lookup and casts the result, so the view must come from that layout. No
 * bindable variables are declared.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.warkiz.widget.IndicatorSeekBar;

public abstract class PopupMemberBeautySetterBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorSeekBar seekBar;

  public PopupMemberBeautySetterBinding(Object _bindingComponent, View _root,
      IndicatorSeekBar seekBar) {
    super(_bindingComponent, _root, 0);
    this.seekBar = seekBar;
  }

  @NonNull
  public static PopupMemberBeautySetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMemberBeautySetterBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupMemberBeautySetterBinding) bind(component, view, R.layout.popup_member_beauty_setter);
  }
}
