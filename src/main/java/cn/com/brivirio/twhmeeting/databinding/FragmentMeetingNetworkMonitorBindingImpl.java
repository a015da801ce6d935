/*
 * Finds the network monitor layout's views and hands the ten value readouts to the parent binding.
 * The public constructor fills a sixteen-slot array through mapBindings; the private one casts and
 * passes ten slots in the parent's order, clears the root tag, registers the binding on the root
 * and marks it dirty. With no variables or watched fields, the dirty flag only moves between 1
 * after invalidateAll and 0 after executeBindings.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.brivirio.twhmeeting.R;

public class FragmentMeetingNetworkMonitorBindingImpl extends FragmentMeetingNetworkMonitorBinding  {

    /**
     * Lays the fifteen ids out in rows of three: a title at slots 1, 4, 7, 10 and 13, each
     * followed by its upward then downward value; slot 0 is the root, so 16 slots in all.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meeting_network_delay_title, 1);
        sViewsWithIds.put(R.id.tv_meeting_upward_network_delay, 2);
        sViewsWithIds.put(R.id.tv_meeting_downward_network_delay, 3);
        sViewsWithIds.put(R.id.tv_meeting_audio_package_loss_rate_title, 4);
        sViewsWithIds.put(R.id.tv_meeting_upward_audio_package_loss_rate, 5);
        sViewsWithIds.put(R.id.tv_meeting_downward_audio_package_loss_rate, 6);
        sViewsWithIds.put(R.id.tv_meeting_video_package_loss_rate_title, 7);
        sViewsWithIds.put(R.id.tv_meeting_upward_video_package_loss_rate, 8);
        sViewsWithIds.put(R.id.tv_meeting_downward_video_package_loss_rate, 9);
        sViewsWithIds.put(R.id.tv_meeting_audio_jitter_title, 10);
        sViewsWithIds.put(R.id.tv_meeting_upward_audio_jitter, 11);
        sViewsWithIds.put(R.id.tv_meeting_downward_audio_jitter, 12);
        sViewsWithIds.put(R.id.tv_meeting_video_jitter_title, 13);
        sViewsWithIds.put(R.id.tv_meeting_upward_video_jitter, 14);
        sViewsWithIds.put(R.id.tv_meeting_downward_video_jitter, 15);
    }

    public FragmentMeetingNetworkMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentMeetingNetworkMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All casts are to the same type, so only the index decides which view fills a field. For
        // example, downward audio jitter is slot 12 and upward audio jitter is slot 11. The title
        // slots are located but not passed on.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[8]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends at 1 rather than all bits set, and
        // hasPendingBindings is true until the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and stores nothing, since this binding keeps no variables; it returns true
     * for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, as there are no expressions whose values it could push into the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
