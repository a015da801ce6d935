/*
 * Handles external preview events: a delete does nothing and a long-press download returns false,
 * so preview actions leave the upload list unchanged.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

class FeedbackPreviewEventListener : OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {
    }

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
        return false
    }
}
