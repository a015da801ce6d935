/*
 * Declares the view handles for the apply dialog: three AppCompatTextView choices, a cancel text,
 * the LinearLayoutCompat that holds them and two divider views. A concrete subclass finds these
 * views in the inflated tree and passes them to the constructor, which only stores them, so the
 * fields are fixed for the binding's lifetime.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentMeetingApplyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnApplyAudio;

    @NonNull
    public final AppCompatTextView btnApplyVideo;

    @NonNull
    public final AppCompatTextView btnApplyWhiteBoard;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final LinearLayoutCompat contentView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final View dividerLine2;

    public DialogFragmentMeetingApplyBinding(Object _bindingComponent, View _root,
            AppCompatTextView btnApplyAudio, AppCompatTextView btnApplyVideo,
            AppCompatTextView btnApplyWhiteBoard, AppCompatTextView btnCancel,
            LinearLayoutCompat contentView, View dividerLine, View dividerLine2) {
        // The last argument, 0, is the count of observed local fields, so ViewDataBinding creates
        // no change listeners for this layout.
        super(_bindingComponent, _root, 0);
        this.btnApplyAudio = btnApplyAudio;
        this.btnApplyVideo = btnApplyVideo;
        this.btnApplyWhiteBoard = btnApplyWhiteBoard;
        this.btnCancel = btnCancel;
        this.contentView = contentView;
        this.dividerLine = dividerLine;
        this.dividerLine2 = dividerLine2;
    }
}
