/*
 * Abstract action bar item binding with no view fields; its constructor reorders its arguments and
 * forwards them to ViewDataBinding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMeetingActionBarBinding extends ViewDataBinding {

    public ItemMeetingActionBarBinding(int _localFieldCount, View _root, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
