/*
 * Declares the about-us activity binding, whose only exposed view is the TitleBar toolbar; the 0
 * passed to the base class means no observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar toolBar;

    public ActivityAboutUsBinding(Object _bindingComponent, View _root,
        TitleBar toolBar) {
        super(_bindingComponent, _root, 0);
        this.toolBar = toolBar;
    }

}
