/*
 * Binds a popup layout by looking up two required children under a ShapeLinearLayout root and
 * keeping all three views in final fields; getRoot returns that root. bind fails fast with a
 * NullPointerException that names the first child it cannot find.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class LayoutPopupMemberApplyBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeTextView tvAuthorizeApply;

    @NonNull
    public final TextView tvSecureTip;

    public LayoutPopupMemberApplyBinding(@NonNull ShapeLinearLayout rootView,
                                         @NonNull ShapeTextView tvAuthorizeApply, @NonNull TextView tvSecureTip) {
        this.rootView = rootView;
        this.tvAuthorizeApply = tvAuthorizeApply;
        this.tvSecureTip = tvSecureTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupMemberApplyBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the missing view. For
        // example, if tv_authorize_apply is found but tv_secure_tip is missing, the break leaves
        // id equal to R.id.tv_secure_tip.
        missingId: {
            id = R.id.tv_authorize_apply;
            ShapeTextView tvAuthorizeApply = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorizeApply == null) {
                break missingId;
            }
            id = R.id.tv_secure_tip;
            TextView tvSecureTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSecureTip == null) {
                break missingId;
            }
            // The root must be a ShapeLinearLayout, or this cast throws ClassCastException.
            return new LayoutPopupMemberApplyBinding((ShapeLinearLayout) rootView, tvAuthorizeApply, tvSecureTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
