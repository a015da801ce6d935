/*
 * Keeps the pager adapter's item list in step with room membership: the adapter's first item is
 * kept and followed by gallery pages of up to gridCount members each. Joins and departures both
 * rebuild those pages from RoomContext under one lock and replace the adapter list. Screen sharing
 * swaps the big/small pair and jumps back to page 0. currentPageIndex tracks the pager through a
 * callback registered at construction.
 */
package cn.com.brivirio.twhmeeting.view.activity.meeting

import androidx.viewpager2.widget.ViewPager2
import cn.com.brivirio.rtclib.data.NEMemberWrapper
import cn.com.brivirio.rtclib.ext.isMySelf
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.rtclib.helper.VideoStreamManager
import cn.com.brivirio.twhmeeting.data.bean.BigSmallMember
import cn.com.brivirio.twhmeeting.meeting.view.BaseMeetingRoomViewModel
import cn.com.brivirio.twhmeeting.view.activity.meeting.adapter.MeetingMemberAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomMember

class MemberDataManager(
    val viewpager: ViewPager2,
    val viewModel: MeetingRoomViewModel
) {
    companion object {
        /**
         * Shared by all instances, so a change takes effect at each instance's next rebuild.
         */
        var gridCount = 4
    }

    var currentPageIndex: Int = 0
    /**
     * Reused buffer: cleared and refilled on every rebuild, then handed to setList.
     */
    val multiItemList = ArrayList<Any>()
    val adapter: MeetingMemberAdapter by lazy {
        viewpager.adapter as MeetingMemberAdapter
    }

    /**
     * Guards addNewMember and removeLeaveMember; memberSharingScreen runs without it.
     */
    private val lock = Any()

    init {
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPageIndex = position // 更新当前页的下标
            }
        })
    }

    fun addNewMember(smallMember: NERoomMember) {
        synchronized(lock) {
            // The local member joining changes nothing and triggers no rebuild.
            if (smallMember.isMySelf()) return
            (adapter.data.firstOrNull() as? BigSmallMember)?.apply {
                // 更新小画面
                if (this.small == null && this.big?.isSharingScreen == false) {
                    // Filled only when the small slot is empty and big is set and not sharing; a
                    // null big makes the comparison false.
                    this.small = smallMember
                    adapter.localProvider.apply {
                        this.smallMember = smallMember
                        adapter.notifyItemChanged(0, 0)
                    }
                }
            }
            val memberPages = buildGalleryMemberList()

            multiItemList.clear()
            // The current first item is carried over unchanged ahead of the rebuilt pages.
            multiItemList.add(adapter.data[0])
            multiItemList.addAll(memberPages)
            adapter.setList(multiItemList)
        }
    }

    fun buildGalleryMemberList(): List<List<NEMemberWrapper>> {
        val members = RoomContext.remoteMembers
        val memberCount = members.size
        // With one or no remote member, no gallery pages exist and only the first item stays.
        if (memberCount <= 1) {
            return emptyList()
        }
        val memberPages = mutableListOf<List<NEMemberWrapper>>()
        // Throws if localMember is null.
        val memberItemList =
            members.map { NEMemberWrapper(it) } + NEMemberWrapper(RoomContext.localMember!!)

        // 焦点成员优先，其次是自己，再按页分组
        memberItemList.sortedWith(
            compareBy(
                { RoomContext.focus != it.member.uuid },
                { !MemberContext.isSelf(it.member.uuid) }
            )
        ).chunked(gridCount).map { item ->
            memberPages.add(item.toMutableList())
        }
        // False sorts before true, so the focus member comes first, then self. For example, 5
        // remote members plus self with gridCount 4 give pages of 4 and 2.
        return memberPages
    }


    /**
     * 成员开始或停止共享屏幕时切换大小画面
     */
    fun memberSharingScreen(member: NERoomMember?, isSharingScreen: Boolean) {
        if (member == null) return
        val bigsmall = BigSmallMember()
        if (isSharingScreen) {
            bigsmall.big = member
            bigsmall.small = null
            // Jumps without animation so the shared screen is in view.
            viewpager.setCurrentItem(0, false)
            VideoStreamManager.getInstance().ignore = false
        } else {
            // On stop, the local member returns to big and pickMember fills small.
            bigsmall.big = RoomContext.localMember
            bigsmall.small = BaseMeetingRoomViewModel.pickMember()
        }

        adapter.localProvider.updateBigSmallView(bigsmall)
    }

    fun removeLeaveMember(leavId: String?) {
        synchronized(lock) {
            if (leavId != null) {
                (adapter.data.firstOrNull() as? BigSmallMember)?.apply {
                    val smallId = small?.uuid
                    val bigId = big?.uuid
                    // Only the small slot is refilled, even when the leaver was shown as big.
                    if (leavId == smallId || leavId == bigId) {
                        val displayMember = BaseMeetingRoomViewModel.pickMember()
                        val first = adapter.data.getOrNull(0) as? BigSmallMember
                        first?.small = displayMember
                        adapter.localProvider.updateBigSmallView(first)
                    }
                }
            }

            // singleOrNull is null for zero or several items, so the rebuild is skipped only when
            // exactly one item is present.
            adapter.data.singleOrNull() ?: run {
                val memberPages = buildGalleryMemberList()

                multiItemList.clear()
                multiItemList.add(adapter.data[0])
                multiItemList.addAll(memberPages)
                adapter.setList(multiItemList)
            }
        }
    }
}
