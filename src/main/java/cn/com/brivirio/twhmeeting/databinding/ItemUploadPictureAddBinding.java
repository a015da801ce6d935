/*
 * Base binding for the add-picture tile. It keeps the root ShapeConstraintLayout as
 * layoutAddUploadPicture and passes 0 as the observed-field count.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

public abstract class ItemUploadPictureAddBinding extends ViewDataBinding {
    @NonNull
    public final ShapeConstraintLayout layoutAddUploadPicture;

    public ItemUploadPictureAddBinding(Object _bindingComponent, View _root,
                                       ShapeConstraintLayout layoutAddUploadPicture) {
        super(_bindingComponent, _root, 0);
        this.layoutAddUploadPicture = layoutAddUploadPicture;
    }
}
