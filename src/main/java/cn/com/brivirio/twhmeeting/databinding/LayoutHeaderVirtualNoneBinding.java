/*
 * Base binding for a header layout whose root FrameLayout is exposed as flDisableVirtual. It
 * registers no observed fields with the parent class.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHeaderVirtualNoneBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flDisableVirtual;

    public LayoutHeaderVirtualNoneBinding(Object _bindingComponent, View _root,
                                          FrameLayout flDisableVirtual) {
        super(_bindingComponent, _root, 0);
        this.flDisableVirtual = flDisableVirtual;
    }
}
