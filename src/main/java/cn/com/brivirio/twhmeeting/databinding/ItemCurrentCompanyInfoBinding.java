/*
 * Holds no typed views; the subclass passes 0 for the local field count as the first argument,
 * ahead of root and component.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCurrentCompanyInfoBinding extends ViewDataBinding {

    public ItemCurrentCompanyInfoBinding(int _localFieldCount, View _root, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
