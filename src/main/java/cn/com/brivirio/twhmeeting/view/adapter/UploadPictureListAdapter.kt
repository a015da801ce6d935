/*
 * A provider-based list adapter for upload picture items, where each item's own type decides which
 * provider draws its row.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import cn.com.brivirio.twhmeeting.meeting.data.bean.UploadPictureItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class UploadPictureListAdapter : BaseProviderMultiAdapter<UploadPictureItem> {

    constructor() : super()

    constructor(data: MutableList<UploadPictureItem>?) : super(data)

    /**
     * The returned itemType.type is matched against the registered providers' itemViewType values
     * to pick the provider for this position.
     */
    override fun getItemType(data: List<UploadPictureItem>, position: Int): Int {
        return data[position].itemType.type
    }


}
