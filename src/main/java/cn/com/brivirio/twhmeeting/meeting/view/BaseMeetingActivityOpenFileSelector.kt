/*
 * Adapts the picture selector's result callback so that it hands the given callback a list of URIs
 * built from each item's available path.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.net.Uri

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class BaseMeetingActivityOpenFileSelector(
    private val result: (List<Uri?>) -> Unit,
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Cancelling the selector sends nothing to the result callback.
     */
    override fun onCancel() {

    }

    override fun onResult(list: ArrayList<LocalMedia?>?) {
        // A null item maps to a null entry, which keeps the list's size and order; a null list
        // skips the callback.
        list?.map {
            it?.let { media -> Uri.parse(media.availablePath) }
        }?.let { uris ->
            result(uris)
        }
    }
}
