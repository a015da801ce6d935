/*
 * Exposes three views of the clean-cache-working layout as final, non-null typed fields: the
 * Lottie animator, the start-clean button and the title. ViewDataBinding is given a count of 0
 * observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentCleanCacheWorkingBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView cleanCacheAnimator;
    @NonNull
    public final ShapeTextView tvStartClean;
    @NonNull
    public final AppCompatTextView tvTitleName;

    /**
     * Parameters follow the alphabetical order of the field names, so a subclass has to pass each
     * view in that position.
     */
    public FragmentCleanCacheWorkingBinding(Object _bindingComponent, View _root, LottieAnimationView cleanCacheAnimator,
        ShapeTextView tvStartClean, AppCompatTextView tvTitleName) {
        super(_bindingComponent, _root, 0);

        this.cleanCacheAnimator = cleanCacheAnimator;
        this.tvStartClean = tvStartClean;
        this.tvTitleName = tvTitleName;
    }

}
