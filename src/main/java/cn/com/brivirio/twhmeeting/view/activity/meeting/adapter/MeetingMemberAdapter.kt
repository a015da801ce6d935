/*
 * Hosts two kinds of rows: one BigSmallMember row drawn by LocalItemBinder, and gallery rows, each
 * an ArrayList of NEMemberWrapper, drawn by GalleryItemBinder. It exposes the local binder's
 * current pair and refreshes one member's video in place by finding its row and holder, without
 * notifying the adapter.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting.adapter

import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.twhmeeting.data.bean.BigSmallMember
import cn.com.brivirio.twhmeeting.view.activity.meeting.GalleryAdapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomMember

class MeetingMemberAdapter : BaseBinderAdapter(null) {

    val localProvider by lazy { getItemBinder(findViewType(BigSmallMember::class.java)) as LocalItemBinder }
    /**
     * On the JVM, mutableListOf returns an ArrayList, so this finds the view type registered for
     * ArrayList below.
     */
    private val galleryProvider by lazy { getItemBinder(findViewType(mutableListOf<Any?>().javaClass)) as GalleryItemBinder }

    init {
        addItemBinder(BigSmallMember::class.java, LocalItemBinder())
        @Suppress("UNCHECKED_CAST") addItemBinder(ArrayList::class.java as Class<ArrayList<NEMemberWrapper>>, GalleryItemBinder())
    }

    override fun setList(list: Collection<Any>?) {
        // adapterMap is looked up by row position, so it is emptied before the rows are replaced.
        galleryProvider.adapterMap.clear()
        super.setList(list)
    }

    val bigSmall: BigSmallMember
        get() = BigSmallMember(localProvider.bigMember, localProvider.smallMember)

    fun updateGalleryItem(member: NERoomMember?) {
        if (member == null) return

        val itemBinder = galleryProvider

        // The index of the first gallery row that contains the member, or -1 when no row does.
        val position =
            itemBinder.adapter.data.indexOfFirst { (it as? ArrayList<*>)?.firstOrNull() is NEMemberWrapper && (it as MutableList<*>).any { (it as NEMemberWrapper).member.uuid == member.uuid } }
        val adapter = itemBinder.adapterMap[position] ?: return
        val pos = adapter.findPositionByUid(member.uuid ?: return)
        if (pos < 0) return

        val holder = adapter.recyclerView.findViewHolderForAdapterPosition(pos) as? GalleryAdapter.MyViewHolder

        holder?.container?.refreshVideoView(adapter.data[pos].member)
    }

    fun updateLocalVideo(member: NERoomMember?) {
        if (member == null) return

        val itemBinder = localProvider

        val localHolder = itemBinder.adapter.recyclerView.findViewHolderForAdapterPosition(0) as? LocalItemBinder.MyViewHolder

        // The stored member object is replaced so that the delayed refresh draws the new state; a
        // member that is neither big nor small is ignored.
        if (member.uuid == itemBinder.bigMember?.uuid) {
            itemBinder.bigMember = member
            localHolder?.updateBig()
        } else if (member.uuid == itemBinder.smallMember?.uuid) {
            itemBinder.smallMember = member
            localHolder?.updateSmall()
        }
    }
}
