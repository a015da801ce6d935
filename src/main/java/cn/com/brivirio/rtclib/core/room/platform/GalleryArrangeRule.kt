/*
 * Implements Template and, when its companion object is first initialised, holds a PhoneTemplate
 * if AppInternalInformation.isPhone() is true, otherwise a TVTemplate.
 */
package cn.com.brivirio.rtclib.core.room.platform

import cn.com.brivirio.toolkit.utils.AppInternalInformation

class GalleryArrangeRule : Template {
    companion object{
        private val template =
            if (AppInternalInformation.isPhone()) PhoneTemplate() else TVTemplate()
    }
}
