/*
 * Builds the bind-verify-code activity binding from a ConstraintLayout root. mapBindings treats
 * the root of the included content as an ordinary id-tagged view in slot 1. The constructor turns
 * that view into a ViewContentBindWechatVerifyCodeBinding by looking up each child by id, and
 * throws NullPointerException on the first one missing. The binding has no variables or observed
 * fields, so it only sets, reads and clears a single dirty bit.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.ui.widget.VerificationCodeInput;

import com.hjq.bar.TitleBar;

public class ActivityBindWechatVerifyCodeBindingImpl extends ActivityBindWechatVerifyCodeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The include's root is mapped by id rather than through included layouts, which is why
        // its binding is built by hand below.
        sViewsWithIds.put(R.id.view_content_bind_wechat_verify_code, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
    }

    public ActivityBindWechatVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityBindWechatVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 1 is empty, the included binding is passed as null and no lookups are
        // attempted.
        super(bindingComponent, root
            , (TitleBar) bindings[2]
            , bindings[1] != null ? bindViewContentBindWechatVerifyCode((View) bindings[1]) : null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included view-binding layout; every required child view must be present.
    private static ViewContentBindWechatVerifyCodeBinding bindViewContentBindWechatVerifyCode(View rootView) {
        // id always holds the last id looked up, so the error after the block names the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below. Reaching the
        // return means all nine views were found.
        missingId: {
            id = R.id.btn_register_login;
            AppCompatTextView btnRegisterLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnRegisterLogin == null) {
                break missingId;
            }
            id = R.id.btn_verification_code;
            AppCompatTextView btnVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (btnVerificationCode == null) {
                break missingId;
            }
            id = R.id.ck_agreement;
            AppCompatCheckBox ckAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ckAgreement == null) {
                break missingId;
            }
            // The guideline, and further down the title text and the agreement row, must exist but
            // are not handed to the binding's constructor.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.iv_bind_wechat_avatar;
            AppCompatImageView ivBindWechatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivBindWechatAvatar == null) {
                break missingId;
            }
            id = R.id.tv_bind_wechat_sub_title;
            AppCompatTextView tvBindWechatSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindWechatSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_bind_wechat_title;
            AppCompatTextView tvBindWechatTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindWechatTitle == null) {
                break missingId;
            }
            id = R.id.view_login_agreement;
            LinearLayoutCompat viewLoginAgreement = ViewBindings.findChildViewById(rootView, id);
            if (viewLoginAgreement == null) {
                break missingId;
            }
            id = R.id.view_verify_code_input;
            VerificationCodeInput viewVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (viewVerifyCodeInput == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a different root type in the included
            // layout fails here with ClassCastException.
            return new ViewContentBindWechatVerifyCodeBinding((ConstraintLayout) rootView, btnRegisterLogin,
                    btnVerificationCode, ckAgreement, ivBindWechatAvatar, tvBindWechatSubTitle, viewVerifyCodeInput);
        }
        // For example, if ck_agreement is absent, id still holds R.id.ck_agreement and the message
        // ends with that view's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses one dirty bit only; the included binding is not invalidated here.
     */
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
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * There are no observed fields, so no change is ever handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only clears the flag, since nothing is bound into the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
