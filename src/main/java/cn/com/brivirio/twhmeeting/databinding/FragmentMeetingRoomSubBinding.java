/*
 * Holds the sub meeting room layout's RelativeLayout as a final field set once by the constructor,
 * with no observed local fields passed to the parent.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMeetingRoomSubBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout subContainer;

    public FragmentMeetingRoomSubBinding(Object _bindingComponent, View _root, RelativeLayout subContainer) {
        super(_bindingComponent, _root, 0);
        this.subContainer = subContainer;
    }
}
