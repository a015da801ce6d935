/*
 * Exposes the animation view of the test-in-progress screen so the caller can start or stop it.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentNetworkTestWorkingBinding extends ViewDataBinding {

    /**
     * Zero local fields, since nothing observable is bound.
     */
    public FragmentNetworkTestWorkingBinding(Object _bindingComponent, View _root, LottieAnimationView lottieAnimator) {
        super(_bindingComponent, _root, 0);
        this.lottieAnimator = lottieAnimator;
    }

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimator

  ;
}
