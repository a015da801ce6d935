/*
 * Base binding for an upload-picture item with no view fields. It passes its local field count,
 * root and component on to ViewDataBinding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemUploadPictureBinding extends ViewDataBinding {

    public ItemUploadPictureBinding(int _localFieldCount, View _root, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
