/*
 * Declares the bind-verify-code activity binding: a TitleBar toolbar and the binding of the
 * included content layout.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityBindWechatVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar toolBar;
    @NonNull
    public final ViewContentBindWechatVerifyCodeBinding viewContentBindWechatVerifyCode;

    public ActivityBindWechatVerifyCodeBinding(Object _bindingComponent, View _root,
        TitleBar toolBar,
        ViewContentBindWechatVerifyCodeBinding viewContentBindWechatVerifyCode) {
        // 0 observed fields: unlike the bind-phone binding, the included content here is not
        // tracked for changes.
        super(_bindingComponent, _root, 0);
        this.toolBar = toolBar;
        this.viewContentBindWechatVerifyCode = viewContentBindWechatVerifyCode;
    }

}
