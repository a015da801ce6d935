/*
 * Runs a member search when the member dialog's search box sends the IME search action. It
 * switches the dialog into search mode by hiding the tab layout and showing the cancel button. It
 * then matches the box text against both the fragment's not-yet-joined members and the view
 * model's room members, builds a list with a header for each group, and hands that list to the
 * fragment's search adapter.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.view.fragment.adapter.MemberSection
import cn.com.brivirio.twhmeeting.view.fragment.dialog.MeetingMemberDialogMobileFragment

class MeetingMemberSearchActionListener(val fragment: MeetingMemberDialogMobileFragment):
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other editor action skips the search and goes straight to the return value below.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val binding = fragment.childBinding
            binding.tabLayout.visibility = View.GONE
            binding.tvCancel.visibility = View.VISIBLE
            val editText = binding.etSearchMember
            val searchText = editText.text.toString()
            val unJoinMembers = fragment.unJoinMembers()
            // A member with a null userName never matches. Matching is a case-sensitive substring
            // test, so an empty search text matches every member that has a name.
            val matchUnJoinMembers = unJoinMembers.filter {
                it.userName?.contains(searchText) == true
            }
            val matchNotifyMembers = fragment.getViewModel().getRoomMembers().filter {
                it.name.contains(searchText)
            }
            // Each header string goes just before its group, and a group with no matches gets no
            // header. For example, 2 joined matches and 0 unjoined matches give 3 entries: "已入会"
            // followed by the two members.
            val data = mutableListOf<MemberSection<Any>>()
            if (matchNotifyMembers.isNotEmpty()) {
                data.add(MemberSection(user = "已入会"))
                data.addAll(matchNotifyMembers.map { MemberSection(user = it) })
            }
            if (matchUnJoinMembers.isNotEmpty()) {
                data.add(MemberSection(user = "未入会"))
                data.addAll(matchUnJoinMembers.map { MemberSection(user = it) })
            }
            fragment.memberSearchAdapter.apply {
                // searchKey is set before setList so the adapter has the current key when the new
                // rows bind.
                searchKey = searchText
                setList(data)
                setEmptyView(R.layout.layout_empty_search)
            }
            fragment.showSearchResult(true)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        return false
    }
}
