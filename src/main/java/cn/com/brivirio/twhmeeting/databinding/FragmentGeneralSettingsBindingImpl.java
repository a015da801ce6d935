/*
 * Builds the general-settings binding from an inflated layout. The static table gives each of 24
 * view ids a slot, mapBindings fills those slots plus the root at slot 0, and the private
 * constructor picks nine of them by slot number for the typed fields. Titles, descriptions and
 * several setting bars are found but not kept. With no variables, the invalidate and execute pair
 * only sets and clears a pending flag.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.com.brivirio.twhmeeting.R;

public class FragmentGeneralSettingsBindingImpl extends FragmentGeneralSettingsBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here are the indices the private constructor reads; changing an entry
        // means changing the matching index there, or a cast fails or picks the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_switch_camera_title, 1);
        sViewsWithIds.put(R.id.setting_bar_switch_camera, 2);
        sViewsWithIds.put(R.id.turnOnVideo, 3);
        sViewsWithIds.put(R.id.tv_switch_microphone_title, 4);
        sViewsWithIds.put(R.id.setting_bar_switch_microphone, 5);
        sViewsWithIds.put(R.id.turnOnAudio, 6);
        sViewsWithIds.put(R.id.tv_meeting_message_title, 7);
        sViewsWithIds.put(R.id.setting_bar_switch_message, 8);
        sViewsWithIds.put(R.id.switch_chat_message_barrage, 9);
        sViewsWithIds.put(R.id.tv_common_setting_title, 10);
        sViewsWithIds.put(R.id.setting_bar_message_push, 11);
        sViewsWithIds.put(R.id.switch_message_push, 12);
        sViewsWithIds.put(R.id.tv_message_push_desc, 13);
        sViewsWithIds.put(R.id.setting_bar_switch_meeting_duration, 14);
        sViewsWithIds.put(R.id.enableShowMeetingTime, 15);
        sViewsWithIds.put(R.id.setting_bar_switch_camera_beauty, 16);
        sViewsWithIds.put(R.id.setting_bar_switch_system_date, 17);
        sViewsWithIds.put(R.id.switchShowSystemTime, 18);
        sViewsWithIds.put(R.id.setting_bar_switch_network_status, 19);
        sViewsWithIds.put(R.id.switchShowNetWorkState, 20);
        sViewsWithIds.put(R.id.setting_bar_switch_controller_status, 21);
        sViewsWithIds.put(R.id.switchShowControllerState, 22);
        sViewsWithIds.put(R.id.bar_check_network, 23);
        sViewsWithIds.put(R.id.bar_clear_cache, 24);
    }

    public FragmentGeneralSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 is the 24 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private FragmentGeneralSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index follows the table: bar_check_network is registered as 23, so bindings[23]
        // becomes barCheckNetwork, and turnOnVideo at 3 supplies the last argument.
        super(bindingComponent, root
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[23]
            , (cn.com.brivirio.twhmeeting.ui.widget.SettingBar) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        
        // Stores this binding on the root under the library's binding tag, so code holding only
        // the view can look the binding up.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The lock keeps reads and writes of mDirtyFlags consistent across threads;
                // requestRebind is called only after the lock is released.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
