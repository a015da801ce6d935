/*
 * Wraps a popup layout's LinearLayout root. bind is the only way to build one, because the
 * constructor is private.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A ViewBinding with no view fields besides its root.
 */
public final class LayoutPopupMemberSelfApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutPopupMemberSelfApplyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupMemberSelfApplyBinding bind(@NonNull View rootView) {
        // No child lookup happens, so bind never reports a missing view; it only needs the root to
        // be a LinearLayout.
        return new LayoutPopupMemberSelfApplyBinding((LinearLayout) rootView);
    }
}
