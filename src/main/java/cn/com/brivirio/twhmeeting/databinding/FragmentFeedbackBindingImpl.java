/*
 * Binds the feedback form layout by finding seven views by id under a root ConstraintLayout. Six
 * go to the base class fields, and the upload-log title stays local. The constructor then tags the
 * root and queues a rebind. A rebind only clears mDirtyFlags, since no view value is set through
 * this binding.
 */
package cn.com.brivirio.twhmeeting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.brivirio.twhmeeting.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 follow the views' order in the layout; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_feedback_description_text_title, 1);
        sViewsWithIds.put(R.id.et_feedback_input, 2);
        sViewsWithIds.put(R.id.tv_upload_log_title, 3);
        sViewsWithIds.put(R.id.switch_upload_log, 4);
        sViewsWithIds.put(R.id.tv_upload_picture_title, 5);
        sViewsWithIds.put(R.id.rv_upload_picture, 6);
        sViewsWithIds.put(R.id.tv_submit_feedback, 7);
    }

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 entries: seven mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are taken in the base constructor's alphabetical order, for example the input from
        // slot 2 first and the picture list from slot 6 second.
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        com.hjq.shape.view.ShapeEditText etFeedbackInput = (com.hjq.shape.view.ShapeEditText) bindings[2];
        androidx.recyclerview.widget.RecyclerView rvUploadPicture = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        androidx.appcompat.widget.SwitchCompat switchUploadLog = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        androidx.appcompat.widget.AppCompatTextView tvFeedbackDescriptionTextTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        com.hjq.shape.view.ShapeTextView tvSubmitFeedback = (com.hjq.shape.view.ShapeTextView) bindings[7];
        // The upload-log title in slot 3 has no base field; its cast only checks the type.
        androidx.appcompat.widget.AppCompatTextView tvUploadLogTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding reachable from the root view through DataBindingUtil.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit stays set until executeBindings clears it, so
                // hasPendingBindings reports true until then.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change is reported as unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
