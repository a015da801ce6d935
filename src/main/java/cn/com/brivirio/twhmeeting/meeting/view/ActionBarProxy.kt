/*
 * Binds a Navbar's RecyclerView to a MeetingActionBarOptionAdapter and keeps the shown options in
 * step with meeting state. importActionBarData must run first. It sets the context, layout manager
 * and adapter, and routes item clicks to clickEvent and child clicks through
 * ActionBarChildClickHandler to childClickEvent. It then loads at most four options. The state
 * methods find options in the adapter's data by type, change them in place and call
 * notifyItemChanged with the option as payload. toggleFullScreen shows or hides the navbar's views
 * through the companion's startAnim.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import cn.com.brivirio.toolkit.utils.AnimationUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import cn.com.brivirio.twhmeeting.meeting.adapter.MeetingActionBarOptionAdapter
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams
import cn.com.brivirio.twhmeeting.ui.widget.navbar.Navbar

class ActionBarProxy(val navbar: Navbar) {
    companion object {
        /**
         * 播放动画
         */
        fun startAnim(view: View?, state: AnimationUtils.AnimationState) {
            // A null view or STATE_NONE does nothing; any other state animates for 300 ms.
            if (view == null || state == AnimationUtils.AnimationState.STATE_NONE) return
            AnimationUtils.startAnim(view, state, 300L)
        }

    }

    /**
     * ActionBarChildClickHandler calls this with the row view, the clicked child view and the
     * option type, and any of these may be null.
     */
    var childClickEvent: ((itemView: View?, optionView: View?, optionType: MeetingActionBarOptionType?) -> Unit)? =
        null
    var clickEvent: ((itemView: View, option: MeetingActionBarOption, position: Int) -> Unit)? = null

    var touchX = 0F
    var touchY = 0F
    var isMove = false
    /**
     * This stays null until importActionBarData copies it from the RecyclerView.
     */
    var context: Context? = null

    /**
     * The adapter is created lazily, so navbar.itemLayoutId is read on first use.
     */
    val actionBarAdapter: MeetingActionBarOptionAdapter by lazy {
        MeetingActionBarOptionAdapter(navbar.itemLayoutId)
    }

    /**
     * 把操作项放进底部操作栏：超过四项时显示前三项和“更多”(id 4)，其余在“更多”弹窗里
     */
    fun importActionBarData() {
        val recyclerView = navbar.recyclerView
        context = recyclerView.context
        recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
            flexWrap = FlexWrap.NOWRAP
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.SPACE_AROUND
        }
        recyclerView.adapter = actionBarAdapter
        actionBarAdapter.setOnItemClickListener { _, view, position ->
            clickEvent?.invoke(view, actionBarAdapter.data[position], position)
        }
        actionBarAdapter.childClick = ActionBarChildClickHandler(this)
        // This refers to the navbar's own list, so the insert below changes navBarData.optionList
        // itself. The check at index 3 keeps a repeated call from adding a second MORE. For
        // example, A–F becomes A,B,C,MORE,D,E,F, and the bar shows A,B,C,MORE.
        var optionList: MutableList<MeetingActionBarOption> = navbar.navBarData.optionList
        if (optionList.size > 4) {
            if (optionList[3].optionType != MeetingActionBarOptionType.OPTION_TYPE_MORE) {
                optionList.add(3, MeetingActionBarOption(4, MeetingActionBarOptionType.OPTION_TYPE_MORE))
            }
            optionList = optionList.subList(0, 4)
        }
        // The sublist is copied, so the adapter does not hold a view backed by the navbar's list.
        actionBarAdapter.setList(optionList.toMutableList())
    }

    fun changeAudioState(isSelected: Boolean) {
        // Only the first audio or HD-audio option is updated; if there is none, the result is -1
        // and nothing happens.
        val position = actionBarAdapter.data.indexOfFirst { actionBarOption ->
            actionBarOption.optionType == MeetingActionBarOptionType.OPTION_TYPE_AUDIO || actionBarOption.optionType == MeetingActionBarOptionType.OPTION_TYPE_AUDIO_HD
        }
        if (position >= 0 && position < actionBarAdapter.data.size) {
            val option = actionBarAdapter.data[position]
            option.isSelected = isSelected
            actionBarAdapter.notifyItemChanged(position, option)
        }
    }

    fun changeVideoState(isSelected: Boolean) {
        // Same lookup as for audio, matching the first video or HD-video option.
        val position = actionBarAdapter.data.indexOfFirst { actionBarOption ->
            actionBarOption.optionType == MeetingActionBarOptionType.OPTION_TYPE_VIDEO ||
                    actionBarOption.optionType == MeetingActionBarOptionType.OPTION_TYPE_VIDEO_HD
        }
        if (position >= 0 && position < actionBarAdapter.data.size) {
            val option = actionBarAdapter.data[position]
            option.isSelected = isSelected
            actionBarAdapter.notifyItemChanged(position, option)
        }
    }

    fun toggleFullScreen(isFullScreen: Boolean) {
        // A visible fold view means the bar is not full screen; a missing one counts as visible.
        // So, with no fold view, a call with false returns here, and a call with true hides the
        // views.
        if (isFullScreen == !(navbar.foldViewPair.first?.isVisible ?: true)) return
        if (isFullScreen) {
            // Only views with no tag or the tag "share" are animated; views with other tags keep
            // their state.
            navbar.viewAnimations.filter { it.key.tag == null || it.key.tag == "share" }.forEach {
                startAnim(it.key, it.value.hide)
            }
        } else {
            navbar.viewAnimations.filter { it.key.tag == null || it.key.tag == "share" }.forEach {
                startAnim(it.key, it.value.show)
            }
        }
    }

    fun updateMoreActionBarOption(count: Int) {
        // The count is written into every MORE option under the message-count key, and each
        // changed row is refreshed.
        actionBarAdapter.data.forEachIndexed { index, actionBarOption ->
            if (actionBarOption.optionType == MeetingActionBarOptionType.OPTION_TYPE_MORE) {
                actionBarOption.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey] =
                    count
                actionBarAdapter.notifyItemChanged(index, actionBarOption)
            }
        }
    }

    fun updateChatActionBarOption(count: Int) {
        // This works the same way for CHAT options, so the chat entry shows its own message count.
        actionBarAdapter.data.forEachIndexed { index, actionBarOption ->
            if (actionBarOption.optionType == MeetingActionBarOptionType.OPTION_TYPE_CHAT) {
                actionBarOption.params[MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT.paramsKey] =
                    count
                actionBarAdapter.notifyItemChanged(index, actionBarOption)
            }
        }
    }
}
