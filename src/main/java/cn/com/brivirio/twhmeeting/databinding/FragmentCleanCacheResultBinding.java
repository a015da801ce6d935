/*
 * Base for the clean-cache-result binding, which keeps no view fields and passes its arguments on
 * to ViewDataBinding in that class's order.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCleanCacheResultBinding extends ViewDataBinding {

    public FragmentCleanCacheResultBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
