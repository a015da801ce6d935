/*
 * Attached dropdown that lists the current and history meeting query types. Choosing one dismisses
 * the popup and then reports the chosen MeetingQueryType through onItemClickListener. The list is
 * built once in onCreate from selectMeetingType, which marks the matching entry selected and moves
 * it to the top.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.data.bean.MeetingListType
import cn.com.brivirio.twhmeeting.databinding.PopupMeetingTypeBinding
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.view.adapter.MeetingTypeAdapter
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

class MeetingTypePopupView(context: Context) : AttachPopupView(context) {

    private lateinit var binding: PopupMeetingTypeBinding
    private lateinit var meetingTypeAdapter: MeetingTypeAdapter
    /**
     * Must be set before the popup is created, because getMeetingTypeList reads it only in
     * onCreate. If it is null, no entry is selected.
     */
    var selectMeetingType: MeetingQueryType? = null

    /**
     * If this is null, a tap still dismisses the popup but reports nothing.
     */
    var onItemClickListener: ((MeetingQueryType) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_meeting_type
    }

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromTop
        )
    }

    override fun onCreate() {
        binding = PopupMeetingTypeBinding.bind(popupImplView)
        meetingTypeAdapter = MeetingTypeAdapter()
        meetingTypeAdapter.setList(getMeetingTypeList())
        meetingTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val meetingType = adapter.data[position] as MeetingListType
            // The listener runs only after dismissal, so callers receive the type once the popup
            // has closed.
            dismissWith {
                onItemClickListener?.invoke(meetingType.type)
            }
        }
        binding.rvMeetingType.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = meetingTypeAdapter
        }
    }

    private fun getMeetingTypeList(): MutableList<MeetingListType> {
        val list = mutableListOf<MeetingListType>()
        list.add(
            MeetingListType(MeetingQueryType.MEETING_QUERY_TYPE_CURRENT, false).apply {
                isSelected = type == selectMeetingType
            })
        list.add(
            MeetingListType(MeetingQueryType.MEETING_QUERY_TYPE_HISTORY, false).apply {
                isSelected = type == selectMeetingType
            })
        if (list.size > 1) {
            // Because false sorts before true, the selected entry goes first, and the stable sort
            // keeps the rest in their order. With HISTORY selected the list becomes HISTORY,
            // CURRENT; with nothing selected it stays CURRENT, HISTORY.
            list.sortBy { !it.isSelected }
        }
        return list
    }

}
