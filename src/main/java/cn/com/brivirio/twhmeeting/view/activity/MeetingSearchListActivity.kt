/*
 * Shows a searchable list of meetings, either the current (reserve) ones or the history ones, in a
 * single fragment container. initView reads the requested type from the launch intent and maps it
 * to a MeetingQueryType. initFragment creates the fragment for that type, or reuses one found by
 * tag, and adds it; switchFragment then shows it and hides the other. The type popup changes
 * currentMeetingType and switches fragments. searchMeetingInfo pushes the box text into whichever
 * fragment showFragment holds and asks its view model for page 1. Because showFragment is
 * lateinit, switchFragment must run before any search.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingSearchListBinding
import cn.com.brivirio.twhmeeting.meeting.data.enums.MeetingQueryType
import cn.com.brivirio.twhmeeting.view.fragment.AppBaseFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingHistoryListFragment
import cn.com.brivirio.twhmeeting.view.fragment.MeetingReserveListFragment
import cn.com.brivirio.twhmeeting.view.popup.MeetingTypePopupView

import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class MeetingSearchListActivity : AppBaseActivity<ActivityMeetingSearchListBinding>(R.layout.activity_meeting_search_list) {
    companion object {
        /**
         * 启动页面
         */
        fun start(
            context: HomeActivity,
            meetingType: String?
        ) {
            // The extra key must stay identical to the one read in initView, and the value is
            // matched against the strings there.
            val intent = Intent(context, MeetingSearchListActivity::class.java)
            intent.putExtra("key_params_meeting_query_type", meetingType)
            context.startActivity(intent, null)
        }
    }

    /**
     * Defaults to the current type, which is also the fallback for a missing or unknown intent
     * value.
     */
    var currentMeetingType: MeetingQueryType = MeetingQueryType.MEETING_QUERY_TYPE_CURRENT
    lateinit var historyListFragment: MeetingHistoryListFragment
    lateinit var reserveListFragment: MeetingReserveListFragment
    /**
     * This is only set in switchFragment. Reading it earlier, for example from a search, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showFragment: AppBaseFragment<*>

    /**
     * 初始化fragment
     */
    fun initFragment(type: MeetingQueryType) {
        // One transaction serves both branches, and at most one branch runs per call. For any
        // other type the transaction commits empty.
        val transaction = supportFragmentManager.beginTransaction()
        if (type == MeetingQueryType.MEETING_QUERY_TYPE_CURRENT) {
            val tag1 = "tag_fragment_meeting_reserve_list"
            // The tag lookup finds a fragment the manager already holds, for example after the
            // activity is recreated, so a second copy is not created.
            val fragment2 = supportFragmentManager.findFragmentByTag(tag1)
            if (fragment2 == null) {
                val bundle1 = Bundle()
                bundle1.putBoolean("key_params_support_refresh", true)
                reserveListFragment = MeetingReserveListFragment()
                reserveListFragment.arguments = bundle1
            } else {
                reserveListFragment = fragment2 as MeetingReserveListFragment
            }
            // The isAdded check stops a reused fragment from being added to the container a second
            // time.
            if (!reserveListFragment.isAdded) {
                transaction.add(R.id.fragment_container_view, reserveListFragment, tag1)
            }

        }

        if (type ==  MeetingQueryType.MEETING_QUERY_TYPE_HISTORY) {
            val tag2 = "tag_fragment_meeting_history_list"
            val fragment3 = supportFragmentManager.findFragmentByTag(tag2)
            if (fragment3 == null) {
                val bundle2 = Bundle()
                bundle2.putBoolean("key_params_support_refresh", true)
                historyListFragment = MeetingHistoryListFragment()
                historyListFragment.arguments = bundle2
            } else {
                historyListFragment = fragment3 as MeetingHistoryListFragment
            }
            if (!historyListFragment.isAdded) {
                transaction.add(R.id.fragment_container_view, historyListFragment, tag2)
            }
        }
        // commit is asynchronous. The transaction that switchFragment commits next is queued after
        // this one, so its show and hide act on fragments that are already added.
        transaction.commit()
    }


    override fun initView() {
        // "meeting_search_type_history" maps to the history type. Anything else, including null,
        // maps to the current type.
        val meetingQueryType = intent.getStringExtra("key_params_meeting_query_type")
        currentMeetingType = when (meetingQueryType) {
            "meeting_search_type_reserve" -> {
                MeetingQueryType.MEETING_QUERY_TYPE_CURRENT
            }
            "meeting_search_type_history" -> {
                MeetingQueryType.MEETING_QUERY_TYPE_HISTORY
            }
            else -> {
                MeetingQueryType.MEETING_QUERY_TYPE_CURRENT
            }
        }
        // Running initFragment first means switchFragment finds the fragment already initialized
        // and does not create it again.
        initFragment(currentMeetingType)
        switchFragment(currentMeetingType)
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}
        })
        binding.tvMeetingType.text = currentMeetingType.typeName
        binding.tvMeetingType.click(750L) {
            val builder = XPopup.Builder(this)
                .popupInfo
                .apply {
                    isLightStatusBar = 1
                    hasNavigationBar = false
                    isDestroyOnDismiss = true
                    hasShadowBg = false
                    // it is the clicked view, and its x and y place the popup's anchor point below
                    // the label.
                    touchPoint = PointF(it.x, it.y)
                    popupPosition = PopupPosition.Bottom
                }
            MeetingTypePopupView(this).apply {
                selectMeetingType = currentMeetingType
                // Choosing a type updates the label and the visible fragment, but does not run a
                // new search with the box text.
                onItemClickListener = {
                    currentMeetingType = it
                    binding.tvMeetingType.text = currentMeetingType.typeName
                    switchFragment(currentMeetingType)
                }
                popupInfo = builder
                show()
            }
        }
        binding.tvActionSearch.click {
               searchMeetingInfo()
        }
        binding.etMeetingInfo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchMeetingInfo()
                hideKeyboard()
            }
            // Returning false leaves the editor action unconsumed.
            return@setOnEditorActionListener false
        }
        binding.etMeetingInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
               // Clearing the box reruns the search with an empty key, requesting page 1 again.
               if (s.toString().isEmpty()) {
                   searchMeetingInfo()
               }
            }
        })
    }

    override fun initViewModel() {
    }

    fun searchMeetingInfo() {
        val searchText = binding.etMeetingInfo.text.toString()
        // Both branches do the same work on their own fragment type. The search text is stored on
        // the fragment, and the list is requested from page 1 with currentMeetingType.
        when(showFragment) {
            is MeetingReserveListFragment -> {
               (showFragment as MeetingReserveListFragment).apply {
                   this.searchText = searchText
                   val viewModel = meetingViewModel
                    val page = 1
                    val queryType = currentMeetingType
                    val searchKey = this.searchText
                    viewModel.getMeetingInfoList(page, queryType, searchKey)
               }
            }
            is MeetingHistoryListFragment -> {
                (showFragment as MeetingHistoryListFragment).apply {
                    this.searchText = searchText
                    val viewModel = meetingViewModel
                    val page = 1
                    val queryType = currentMeetingType
                    val searchKey = this.searchText
                    viewModel.getMeetingInfoList(page, queryType, searchKey)
                }
            }
        }
        hideKeyboard()
    }

    fun switchFragment(type: MeetingQueryType) {
        // The history fragment is created only the first time the history type is selected, so
        // before that one of the two lateinit fields may still be unset.
        showFragment = when(type) {
            MeetingQueryType.MEETING_QUERY_TYPE_CURRENT -> {
                if (!::reserveListFragment.isInitialized) {
                    initFragment(type)
                }

                reserveListFragment
            }
            MeetingQueryType.MEETING_QUERY_TYPE_HISTORY -> {
                if (!::historyListFragment.isInitialized) {
                    initFragment(type)
                }

                historyListFragment
            }
            else -> {
                if (!::reserveListFragment.isInitialized) {
                    initFragment(type)
                }

                reserveListFragment
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Only initialized fields are hidden, because reading an unset lateinit field throws. For
        // example, on the first switch from current to history, reserve is hidden and history was
        // just added by initFragment.
        if (showFragment !is MeetingReserveListFragment && ::reserveListFragment.isInitialized) {
            transaction.hide(reserveListFragment)
        }
        if (showFragment !is MeetingHistoryListFragment && ::historyListFragment.isInitialized) {
            transaction.hide(historyListFragment)
        }
        // Show runs every time, so a fragment that was hidden earlier becomes visible again when
        // its type is chosen.
        transaction.show(showFragment).commit()
    }
}
