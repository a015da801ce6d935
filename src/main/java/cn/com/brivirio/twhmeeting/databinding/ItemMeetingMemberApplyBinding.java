/*
 * Abstract member apply binding with no view fields; its constructor forwards reordered arguments
 * to the ViewDataBinding constructor.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMeetingMemberApplyBinding extends ViewDataBinding {

    public ItemMeetingMemberApplyBinding(int _localFieldCount, View _root, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
