/*
 * Declares the bind-phone activity binding: a TitleBar toolbar plus the binding of an included
 * content layout.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityBindWechatPhoneBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar toolBar;
    @NonNull
    public final ViewContentBindWechatPhoneBinding viewContentBindWechatPhone;

    public ActivityBindWechatPhoneBinding(Object _bindingComponent, View _root,
        TitleBar toolBar,
        ViewContentBindWechatPhoneBinding viewContentBindWechatPhone) {
        // The 1 reserves one observed local field, which the subclass's onFieldChange handles as
        // field 0.
        super(_bindingComponent, _root, 1);
        this.toolBar = toolBar;
        this.viewContentBindWechatPhone = viewContentBindWechatPhone;
    }

}
