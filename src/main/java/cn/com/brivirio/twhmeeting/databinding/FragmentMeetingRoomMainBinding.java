/*
 * Holds the main meeting room layout's ConstraintLayout as a final field set once by the
 * constructor, and tells the parent there are no observed local fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMeetingRoomMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    public FragmentMeetingRoomMainBinding(Object _bindingComponent, View _root, ConstraintLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
