/*
 * Final ViewBinding implementation whose sole member is the getRoot override the interface
 * demands, with no views stored.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMeetingChatBarrageSharedBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }

}
