/*
 * Holds the network test ready screen's start view as a final field set once by the constructor,
 * and tells the parent there are no observed local fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentNetworkTestReadyBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView tvStartTest;

    public FragmentNetworkTestReadyBinding(Object _bindingComponent, View _root, ShapeTextView tvStartTest) {
        super(_bindingComponent, _root, 0);
        this.tvStartTest = tvStartTest;
    }
}
