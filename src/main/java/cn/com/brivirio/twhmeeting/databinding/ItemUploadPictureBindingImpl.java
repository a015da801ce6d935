/*
 * Binds an upload-picture item whose layout has no variables. Two ids map to slots 1 and 2, and
 * mapBindings fills a three-slot array. The private constructor casts both slots to ShapeImageView
 * and the root slot to ShapeConstraintLayout, clears that root's tag, tags the root with this
 * binding and calls invalidateAll. From there the dirty flag goes to 1, hasPendingBindings reports
 * it as non-zero, and executeBindings sets it back to 0.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;

public class ItemUploadPictureBindingImpl extends ItemUploadPictureBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_upload_picture, 1);
        sViewsWithIds.put(R.id.tv_delete, 2);
    }

    public ItemUploadPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // the views are mapped before the super constructor runs
    private ItemUploadPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        // Both casts, including the one for tv_delete, need the layout to use ShapeImageView for
        // those ids, or construction throws ClassCastException.
        ShapeImageView ivUploadPicture = (ShapeImageView) bindings[1];
        ShapeImageView tvDelete = (ShapeImageView) bindings[2];
        ((ShapeConstraintLayout) bindings[0]).setTag(null);
        // This keyed tag lets the binding be looked up again from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
