/*
 * Binds the add-picture tile, a layout with only its root. mapBindings gets no id table and a
 * one-slot array, and slot 0, the ShapeConstraintLayout, becomes layoutAddUploadPicture.
 * Construction clears the root's tag, records this binding on it and marks the binding dirty.
 * executeBindings then just zeroes the flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.shape.layout.ShapeConstraintLayout;

public class ItemUploadPictureAddBindingImpl extends ItemUploadPictureAddBinding  {

    public ItemUploadPictureAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // With a null id table and a size of 1, only the root is collected, into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));

    }


    private ItemUploadPictureAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The root must be a ShapeConstraintLayout, or this cast throws ClassCastException.
        this(bindingComponent, root, (ShapeConstraintLayout) bindings[0]);

        root.setTag(null);

        setRootTag(root);

        invalidateAll();

    }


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
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
