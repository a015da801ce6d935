/*
 * Declares the typed fields that the result screen's code reads. The subclass constructor fills
 * them once from the slots found in the view tree.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SettingBar;

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentNetworkTestResultBinding extends ViewDataBinding {

    /**
     * Passes 0 as the local field count because no observable objects are tracked, so the base
     * class never routes field-change callbacks here.
     */
    public FragmentNetworkTestResultBinding(Object _bindingComponent, View _root, SettingBar barNetworkBroadband,
            SettingBar barNetworkDelay, SettingBar barNetworkJitter, SettingBar barNetworkPacketLossRate,
            AppCompatImageView ivSubTitleIcon, ShapeTextView tvStartTest, AppCompatTextView tvSubTitleName) {
        super(_bindingComponent, _root, 0);
        this.barNetworkBroadband = barNetworkBroadband;
        this.barNetworkDelay = barNetworkDelay;
        this.barNetworkJitter = barNetworkJitter;
        this.barNetworkPacketLossRate = barNetworkPacketLossRate;
        this.ivSubTitleIcon = ivSubTitleIcon;
        this.tvStartTest = tvStartTest;
        this.tvSubTitleName = tvSubTitleName;
    }

  /**
   * The four SettingBar fields each hold one row of the test result; their slots are not in field
   * order, for example broadband comes from slot 7 and delay from slot 6.
   */
  @NonNull
  public final SettingBar barNetworkBroadband

  ;
  @NonNull
  public final SettingBar barNetworkDelay

  ;
  @NonNull
  public final SettingBar barNetworkJitter

  ;
  @NonNull
  public final SettingBar barNetworkPacketLossRate

  ;
  /**
   * Receives slot 4, the icon beside the subtitle.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSubTitleIcon

  ;
  @NonNull
  public final com.hjq.shape.view.ShapeTextView tvStartTest

  ;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSubTitleName

  ;
}
