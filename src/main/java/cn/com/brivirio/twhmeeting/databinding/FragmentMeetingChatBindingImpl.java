/*
 * Binds the meeting chat layout. mapBindings fills a three-slot array (root, the included bottom
 * bar, the message list). The private constructor casts the list, turns the bottom bar view into
 * its own binding through bindChatBottom, and hands both to the superclass. The bottom bar is
 * resolved by looking up each required child in turn and failing at the first absent one. Beyond
 * that the class only keeps a pending flag that invalidateAll sets and executeBindings clears.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;

public class FragmentMeetingChatBindingImpl extends FragmentMeetingChatBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The included bar takes slot 1 and the list takes slot 2; the constructor reads these
        // same indices.
        sViewsWithIds.put(R.id.view_meeting_chat_bottom, 1);
        sViewsWithIds.put(R.id.rv_meeting_chat_message, 2);
    }

    public FragmentMeetingChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentMeetingChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , bindChatBottom(bindings[1])
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included bottom bar; throws when one of its required child views is missing.
    private static ViewMeetingChatBottomBinding bindChatBottom(Object bottom) {
        // A slot that mapBindings left empty yields null here rather than an exception.
        if (bottom == null) {
            return null;
        }
        View bottomView = (View) bottom;
        // id always holds the child currently being checked, so when a lookup fails the nested
        // checks fall through with id naming the first missing view.
        int id = R.id.divider_line;
        // The divider is only checked for presence; it is not kept in the resulting binding.
        if (ViewBindings.findChildViewById(bottomView, id) != null) {
            id = R.id.et_meeting_chat_input;
            ClearEditText etMeetingChatInput = (ClearEditText) ViewBindings.findChildViewById(bottomView, id);
            if (etMeetingChatInput != null) {
                id = R.id.iv_chat_file;
                AppCompatImageView ivChatFile = (AppCompatImageView) ViewBindings.findChildViewById(bottomView, id);
                if (ivChatFile != null) {
                    id = R.id.iv_chat_picture;
                    AppCompatImageView ivChatPicture = (AppCompatImageView) ViewBindings.findChildViewById(bottomView, id);
                    if (ivChatPicture != null) {
                        id = R.id.tv_chat_disable;
                        TextView tvChatDisable = (TextView) ViewBindings.findChildViewById(bottomView, id);
                        if (tvChatDisable != null) {
                            id = R.id.tv_send;
                            AppCompatTextView tvSend = (AppCompatTextView) ViewBindings.findChildViewById(bottomView, id);
                            if (tvSend != null) {
                                // Reached only when all six children are found; the cast assumes
                                // the included root is a ConstraintLayout.
                                return new ViewMeetingChatBottomBinding((ConstraintLayout) bottomView,
                                        etMeetingChatInput, ivChatFile, ivChatPicture, tvChatDisable, tvSend);
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_chat_picture is absent, id was last set to R.id.iv_chat_picture, so
        // the message ends with that id's full resource name.
        String resourceName = bottomView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
        // Nothing is bound from data, so executing only marks the binding clean, and
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
