/*
 * Receives the picture selector's results. onResult looks only at the first item's available path
 * and throws when that path is non-null; onCancel does nothing.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class OpenSystemGalleryListener : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            it.first()?.availablePath?.let {
                // A selected media path is never handled; this always fails
                throw NullPointerException()
            }
        }
    }

    override fun onCancel() {

    }

}
