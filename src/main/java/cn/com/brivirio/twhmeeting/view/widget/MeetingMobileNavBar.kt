/*
 * Provides the meeting room screen's Navbar: the option RecyclerView, the item layout, the toolbar
 * and bottom action bar that fold away, and their animation states. navBarData holds the default
 * option list that ActionBarProxy shows, built once on first access. The view getters read the
 * binding on each call.
 */
package cn.com.brivirio.twhmeeting.view.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.utils.AnimationUtils
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingRoomBinding
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBar
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOption
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarOptionType
import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBarParams
import cn.com.brivirio.twhmeeting.ui.widget.navbar.AnimState
import cn.com.brivirio.twhmeeting.ui.widget.navbar.Navbar

class MeetingMobileNavBar(
    private val binding: ActivityMeetingRoomBinding
) : Navbar {

    override val recyclerView: RecyclerView
        get() = binding.rvActionBar
    override val itemLayoutId: Int
        get() = R.layout.item_meeting_action_bar

    /**
     * Left empty, so the call ActionBarProxy.init makes has no effect for this navbar.
     */
    override fun getDisplayItemCount() {}

    override val foldViewPair: Pair<ConstraintLayout, ConstraintLayout>
        get() = binding.layoutToolbar to binding.layoutBottomAction

    /** 全屏时顶部栏向上、底部操作栏向下收起 */
    override val viewAnimations: HashMap<View, AnimState> by lazy {
        // Created on first access; each AnimState pairs a shown state with a hidden state for one
        // view.
        hashMapOf(
            binding.layoutToolbar to AnimState(AnimationUtils.AnimationState.STATE_SHOW_DOWN, AnimationUtils.AnimationState.STATE_HIDDEN_UP),
            binding.layoutBottomAction to AnimState(AnimationUtils.AnimationState.STATE_SHOW_UP, AnimationUtils.AnimationState.STATE_HIDDEN_DOWN)
        )
    }

    /**
     * Built once, so the member mark below is the member count at first access and is not
     * refreshed here; ActionBarProxy.init also inserts into this same list.
     */
    override val navBarData: MeetingActionBar by lazy {
        MeetingActionBar().apply {
            optionList = arrayListOf<MeetingActionBarOption>().apply {
                add(MeetingActionBarOption(1, MeetingActionBarOptionType.OPTION_TYPE_AUDIO))
                // Only the video option carries the tag-visible flag.
                add(MeetingActionBarOption(2, MeetingActionBarOptionType.OPTION_TYPE_VIDEO, params = hashMapOf(MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_TAG_VISIBLE.paramsKey to true)))
                add(
                    MeetingActionBarOption(
                        3,
                        MeetingActionBarOptionType.OPTION_TYPE_MANAGE_MEMBER,
                        params = hashMapOf<String, Any>().apply {
                            // Stored as a String, while ActionBarProxy stores message counts as
                            // Int.
                            put(MeetingActionBarParams.ACTION_BAR_PARAMS_KEY_MEMBER_MARK.paramsKey, RoomContext.members.size.toString())
                        }
                    )
                )
                // Ids skip 4, the id ActionBarProxy gives the more entry; with these eight options
                // init shows only audio, video, member management and more.
                add(
                    MeetingActionBarOption(
                        5,
                        MeetingActionBarOptionType.OPTION_TYPE_SCREEN_SHARING
                    )
                )
                add(
                    MeetingActionBarOption(
                        6,
                        MeetingActionBarOptionType.OPTION_TYPE_VIEW_SWITCH
                    )
                )
                add(MeetingActionBarOption(8, MeetingActionBarOptionType.OPTION_TYPE_CHAT))
                add(MeetingActionBarOption(9, MeetingActionBarOptionType.OPTION_TYPE_WHITEBOARD))
                add(
                    MeetingActionBarOption(
                        10,
                        MeetingActionBarOptionType.OPTION_TYPE_FLOAT_WINDOWS
                    )
                )
            }
        }
    }
}
