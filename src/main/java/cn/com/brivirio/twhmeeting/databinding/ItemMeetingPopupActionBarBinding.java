/*
 * Base binding for a popup action-bar item. It keeps the root ConstraintLayout as itemView and
 * passes 0 to ViewDataBinding as the count of observed fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMeetingPopupActionBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemView;

    public ItemMeetingPopupActionBarBinding(Object _bindingComponent, View _root,
                                            ConstraintLayout itemView) {
        super(_bindingComponent, _root, 0);
        this.itemView = itemView;
    }
}
