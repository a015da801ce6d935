/*
 * Forwards an adapter child click to ActionBarProxy.childClickEvent, passing the row view and the
 * option type at that position. Either one is null if the position has no option or no laid-out
 * row.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import android.view.View

internal class ActionBarChildClickHandler(
    private val proxy: ActionBarProxy,
) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        val option = proxy.navbar.navBarData.optionList.getOrNull(position)
        val optionView = proxy.navbar.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
        proxy.childClickEvent?.invoke(optionView, view, option?.optionType)
    }
}
