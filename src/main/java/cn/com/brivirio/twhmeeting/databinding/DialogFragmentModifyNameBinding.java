/*
 * Declares the view handles of the modify-name dialog: cancel and confirm texts and a
 * RegexEditText for the user name. The constructor stores the views that a subclass has found, and
 * a local field count of 0 means nothing is observed.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.RegexEditText;

public abstract class DialogFragmentModifyNameBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnCancelDialog;

    @NonNull
    public final AppCompatTextView btnConfirmDialog;

    @NonNull
    public final RegexEditText etUserName;

    public DialogFragmentModifyNameBinding(Object _bindingComponent, View _root,
            AppCompatTextView btnCancelDialog,
            AppCompatTextView btnConfirmDialog, RegexEditText etUserName) {
        super(_bindingComponent, _root, 0);
        this.btnCancelDialog = btnCancelDialog;
        this.btnConfirmDialog = btnConfirmDialog;
        this.etUserName = etUserName;
    }
}
