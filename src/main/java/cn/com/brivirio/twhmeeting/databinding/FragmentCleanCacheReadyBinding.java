/*
 * Exposes the clean-cache-ready layout's start-clean button as a typed, non-null field on a
 * ViewDataBinding that tracks 0 observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentCleanCacheReadyBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView tvStartClean;

    public FragmentCleanCacheReadyBinding(Object _bindingComponent, View _root, ShapeTextView tvStartClean) {
        super(_bindingComponent, _root, 0);

        this.tvStartClean = tvStartClean;
    }

}
