/*
 * Declares the agreement and policy activity binding, which exposes its TitleBar toolbar and a
 * WebView. The base class is told there are no observed fields, and the subclass fills both views
 * in this parameter order.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityAgreementPolicyBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar toolBar;
    @NonNull
    public final WebView webView;

    public ActivityAgreementPolicyBinding(Object _bindingComponent, View _root,
        TitleBar toolBar, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.toolBar = toolBar;
        this.webView = webView;
    }

}
