/*
 * Binds a Navbar's options to its RecyclerView and lets callers change single items later. init
 * must run first: it sets a wrapping, centered flex layout, a slide-in animation, the click
 * callbacks and the shown list, cutting long lists to three options plus a more entry. The change
 * and update methods find options by type in the adapter's data, change them in place and notify
 * that row with the option as payload.
 */
package cn.com.brivirio.twhmeeting.ui.widget.navbar

import android.content.Context
import android.view.View

import cn.com.brivirio.twhmeeting.ui.adapter.MeetingActionBarOptionAdapter
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams
import cn.com.brivirio.twhmeeting.ui.widget.SlideInFromBottomAnimator

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ActionBarProxy(
    private val navbar: Navbar
) {

    private companion object

    private val MOVE_DISTANCE = 20

    /**
     * Receives the clicked item view, its option and its adapter position; while unset, item
     * clicks are dropped.
     */
    var clickEvent: ((View, MeetingActionBarOption, Int) -> Unit)? = null
    /**
     * Receives the row's item view (null when no view holder is bound at that position), the
     * clicked child view and the option type.
     */
    var childClickEvent: ((View?, View?, MeetingActionBarOptionType?) -> Unit)? = null
    private lateinit var context: Context

    /**
     * Built on first use with the navbar's item layout, then shared by init and every later
     * update.
     */
    private val actionBarAdapter: MeetingActionBarOptionAdapter by lazy {
        MeetingActionBarOptionAdapter(navbar.itemLayoutId)
    }

    private var touchX = 0f
    private var touchY = 0f
    private var isMove = false

    fun changeAudioState(isSelected: Boolean) {
        val data = actionBarAdapter.data
        // Only the first audio or HD audio option is changed; indexOfFirst gives -1 when none
        // exists, which the range check skips.
        val index = data
            .indexOfFirst { option ->
                option.optionType == MeetingActionBarOptionType.OPTION_TYPE_AUDIO ||
                        option.optionType == MeetingActionBarOptionType.OPTION_TYPE_AUDIO_HD
            }

        if (index in data.indices) {
            val option = data[index]
            option.isSelected = isSelected
            actionBarAdapter.notifyItemChanged(index, option)
        }
    }

    fun changeVideoState(isSelected: Boolean) {
        val data = actionBarAdapter.data
        val index = data
            .indexOfFirst { option ->
                option.optionType == MeetingActionBarOptionType.OPTION_TYPE_VIDEO ||
                        option.optionType == MeetingActionBarOptionType.OPTION_TYPE_VIDEO_HD
            }
        if (index in data.indices) {
            val option = data[index]
            option.isSelected = isSelected
            actionBarAdapter.notifyItemChanged(index, option)
        }
    }

    fun init() {
        val nav = navbar
        val recyclerView = nav.recyclerView

        context = recyclerView.context

        val layoutManager = FlexboxLayoutManager(recyclerView.context)

        layoutManager.apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.CENTER
        }

        recyclerView.layoutManager = layoutManager

        val animator = SlideInFromBottomAnimator()
        actionBarAdapter.apply {
            animationEnable = true
            adapterAnimation = animator
        }

        recyclerView.adapter = actionBarAdapter

        // Shows the full list first; the cut list set at the end of init replaces it.
        actionBarAdapter.setList(navbar.navBarData.optionList)
        actionBarAdapter.setOnItemClickListener { adapter, view, position ->
            val option = adapter.getItemOrNull(position) as MeetingActionBarOption
            clickEvent?.invoke(view, option, position)
        }
        // Looks the option up in navBarData.optionList, not the adapter data; once the more entry
        // is inserted below, indices 0 to 3 of both lists hold the same options.
        actionBarAdapter.childClick = { view, position ->
            val option = navbar.navBarData.optionList.getOrNull(position)
            val itemView = navbar.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            childClickEvent?.invoke(itemView, view, option?.optionType)
        }

        nav.getDisplayItemCount()
        var otherList: MutableList<MeetingActionBarOption> = nav.navBarData.optionList
        // Too many options: show the first three plus a "more" entry
        if (otherList.size > 4) {
            // otherList is the navbar's own list, so the more entry (id 4) goes into
            // navBarData.optionList itself. With eight options the list becomes audio, video,
            // member management, more, then the rest, and subList(0, 4) keeps the first four.
            otherList.add(3, MeetingActionBarOption(4, MeetingActionBarOptionType.OPTION_TYPE_MORE))

            otherList = otherList.subList(0, 4)
        }

        actionBarAdapter.setList(otherList)
    }

    /**
     * Writes the count into the params of every chat option and notifies each such row.
     */
    fun updateChatActionBarOption(messageCount: Int) {
        actionBarAdapter.data.forEachIndexed { index, option ->
            if (option.optionType == MeetingActionBarOptionType.OPTION_TYPE_CHAT) {
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey] =
                    messageCount
                actionBarAdapter.notifyItemChanged(index, option)
            }
        }
    }

    /**
     * Same as the chat update, but targets the more entry, which exists only when init cut the
     * list.
     */
    fun updateMoreActionBarOption(messageCount: Int) {
        actionBarAdapter.data.forEachIndexed { index, option ->
            if (option.optionType == MeetingActionBarOptionType.OPTION_TYPE_MORE) {
                option.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey] = messageCount
                actionBarAdapter.notifyItemChanged(index, option)
            }
        }
    }

}
