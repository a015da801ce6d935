/*
 * Declares the browser activity binding, which holds a BrowserView, a ProgressBar and the TitleBar
 * toolbar as final fields set once by the constructor.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.BrowserView;

import com.hjq.bar.TitleBar;

public abstract class ActivityBrowserBinding extends ViewDataBinding {
    @NonNull
    public final BrowserView browserView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TitleBar toolBar;

    /**
     * Views are stored as given, and the 0 means the base class tracks no observed fields.
     */
    public ActivityBrowserBinding(Object _bindingComponent, View _root,
        BrowserView browserView, ProgressBar progressBar, TitleBar toolBar) {
        super(_bindingComponent, _root, 0);
        this.browserView = browserView;
        this.progressBar = progressBar;
        this.toolBar = toolBar;
    }

}
