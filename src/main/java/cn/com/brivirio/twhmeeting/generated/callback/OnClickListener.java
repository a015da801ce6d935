/*
 * Adapts Android clicks to one Listener callback: each onClick ignores the clicked view and passes
 * the fixed mSourceId, so one Listener can tell its views apart by number.
 */
package cn.com.brivirio.twhmeeting.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public final void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId);
    }
}
