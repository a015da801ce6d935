package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Has no id map and takes the layout as given. mDirtyFlags stays 0 until invalidateAll sets it to
 * 1.
 */
public class ItemUploadPictureAddBindingImpl extends ItemUploadPictureAddBinding  {

    public ItemUploadPictureAddBindingImpl(Object bindingComponent, View root, ShapeConstraintLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
