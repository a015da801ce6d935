/*
 * Handles the gallery picker's result for MemberVirtualBgSetterPopup by taking the first picked
 * item's availablePath, parsing it as a Uri and resolving it through FileUtils with the popup's
 * context.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.net.Uri
import cn.com.brivirio.toolkit.utils.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class OpenGalleryResultListener(private val popup: MemberVirtualBgSetterPopup) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.first()?.run {
            availablePath?.let {
                FileUtils.getPath(popup.context, Uri.parse(it))
            }
        }
    }

    override fun onCancel() {
    }
}
