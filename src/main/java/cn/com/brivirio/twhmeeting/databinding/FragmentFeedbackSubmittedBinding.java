/*
 * Exposes the submitted-feedback layout's close button as a final, non-null typed field on a
 * ViewDataBinding that tracks 0 observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentFeedbackSubmittedBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView tvFeedbackClose;

    public FragmentFeedbackSubmittedBinding(Object _bindingComponent, View _root, ShapeTextView tvFeedbackClose) {
        super(_bindingComponent, _root, 0);

        this.tvFeedbackClose = tvFeedbackClose;
    }

}
