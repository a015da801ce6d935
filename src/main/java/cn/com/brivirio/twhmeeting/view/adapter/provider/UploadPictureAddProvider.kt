/*
 * Binds the "add picture" tile in the upload picture grid; its layout is fixed, so no per-item
 * data is shown.
 */
package cn.com.brivirio.twhmeeting.view.adapter.provider

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.meeting.data.bean.UploadPictureItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.UploadPictureType
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UploadPictureAddProvider() : BaseItemProvider<UploadPictureItem>() {

    override val layoutId: Int = R.layout.item_upload_picture_add

    override val itemViewType: Int = UploadPictureType.UPLOAD_PICTURE_ADD_TYPE.type

    /**
     * Nothing depends on the item, so the body is left empty.
     */
    override fun convert(helper: BaseViewHolder, item: UploadPictureItem) {

    }
}
