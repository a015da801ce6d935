/*
 * Abstract binding for the screen share control dialog. It holds an audio toggle image and label,
 * a stop-share image and a tip text, each set once in the constructor. One bindable Boolean,
 * mIsAudioOn, is read through getIsAudioOn, while writes go through the abstract setIsAudioOn that
 * a subclass implements.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;

public abstract class DialogFragmentScreenShareControlBinding extends ViewDataBinding {
  /**
   * Can be null: it is a boxed Boolean and nothing here gives it a default.
   */
  @Bindable
  public Boolean mIsAudioOn;

  public DialogFragmentScreenShareControlBinding(Object _bindingComponent, View _root,
      ShapeImageView ivToggleAudio, TextView tvShareTip,
      ShapeImageView tvStopShare, TextView tvToggleAudio) {
    super(_bindingComponent, _root, 0);
    this.ivToggleAudio = ivToggleAudio;
    this.tvShareTip = tvShareTip;
    this.tvStopShare = tvStopShare;
    this.tvToggleAudio = tvToggleAudio;
  }

  @NonNull
  public final ShapeImageView ivToggleAudio;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final ShapeImageView tvStopShare;

  @NonNull
  public final TextView tvToggleAudio;

  /**
   * Sets  is audio on.
   *
   * @param isAudioOn the is audio on
   */
  public abstract void setIsAudioOn(@Nullable Boolean isAudioOn);

  @Nullable
  public Boolean getIsAudioOn() {
    return mIsAudioOn;
  }
}
