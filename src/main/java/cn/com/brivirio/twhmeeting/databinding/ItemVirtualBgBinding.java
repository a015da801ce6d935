/*
 * Base binding for a virtual-background item. It keeps its RelativeLayout root in a field named
 * root and registers no observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVirtualBgBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;

    public ItemVirtualBgBinding(Object _bindingComponent, View _root,
                                RelativeLayout root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
