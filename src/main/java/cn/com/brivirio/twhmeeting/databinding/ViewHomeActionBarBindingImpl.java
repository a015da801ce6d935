/*
 * Builds the home action bar binding. mapBindings fills a nine-slot array from the root using the
 * static id table, and the private constructor casts eight slots into the superclass fields
 * through a public constructor that takes the views. It then tags and invalidates the root. The
 * dirty flag has no initializer, so it starts at 0 until invalidateAll sets it to 1 and asks for a
 * rebind. executeBindings only clears it, under the instance lock.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.view.ShapeTextView;

public class ViewHomeActionBarBindingImpl extends ViewHomeActionBarBinding  {

    /**
     * Eight ids take slots 1 to 8 and slot 0 is the root, which is also passed on as
     * viewHomeActionBarRoot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_user, 1);
        sViewsWithIds.put(R.id.guideline_vertical, 2);
        sViewsWithIds.put(R.id.iv_user_logo, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_company_name, 5);
        sViewsWithIds.put(R.id.iv_message_center, 6);
        sViewsWithIds.put(R.id.tv_message_count, 7);
        sViewsWithIds.put(R.id.group_message_center, 8);
    }

    public ViewHomeActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ViewHomeActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table: bindings[8] is group_message_center, bindings[6] is the message
        // icon and bindings[3] is the user logo. guideline_vertical in slot 2 is found but not
        // passed.
        this(bindingComponent, root, (Group) bindings[8], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3], (Layer) bindings[1], (AppCompatTextView) bindings[5], (ShapeTextView) bindings[7], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0]);
        // Clears the root's plain tag before setRootTag links this binding to it for later lookup
        // from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes views that are already found and forwards them unchanged. It neither sets tags nor
     * queues a rebind, so a caller using it directly gets no invalidateAll.
     */
    public ViewHomeActionBarBindingImpl(Object bindingComponent, View root, Group groupMessageCenter,
            AppCompatImageView ivMessageCenter, AppCompatImageView ivUserLogo, Layer layerUser,
            AppCompatTextView tvCompanyName, ShapeTextView tvMessageCount, AppCompatTextView tvUserName,
            ConstraintLayout viewHomeActionBarRoot) {
        super(bindingComponent, root, groupMessageCenter, ivMessageCenter, ivUserLogo, layerUser, tvCompanyName,
                tvMessageCount, tvUserName, viewHomeActionBarRoot);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
