package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.widget.SubmitButton;

/**
 * Holds the login dialog's buttons; the fields are final and set only in the constructor.
 */
public abstract class DialogFragmentMeetingLoginBinding extends ViewDataBinding {
    @NonNull
    public final SubmitButton btnCancelDialog;

    @NonNull
    public final AppCompatImageView btnCloseDialog;

    @NonNull
    public final SubmitButton btnConfirmDialog;

    /**
     * Cancel and confirm are both SubmitButton, so swapping them compiles but swaps their roles.
     */
    public DialogFragmentMeetingLoginBinding(Object _bindingComponent, View _root,
            SubmitButton btnCancelDialog, AppCompatImageView btnCloseDialog,
            SubmitButton btnConfirmDialog) {
        super(_bindingComponent, _root, 0);
        this.btnCancelDialog = btnCancelDialog;
        this.btnCloseDialog = btnCloseDialog;
        this.btnConfirmDialog = btnConfirmDialog;
    }
}
