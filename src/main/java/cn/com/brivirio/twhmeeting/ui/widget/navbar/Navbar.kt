/*
 * Declares what a navigation bar exposes: its list, a pair of fold views, item layout id, bar data
 * and per-view animations.
 */
package cn.com.brivirio.twhmeeting.ui.widget.navbar

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBar

interface Navbar {

    val recyclerView: RecyclerView

    val foldViewPair: Pair<View, View>

    val itemLayoutId: Int

    val navBarData: MeetingActionBar

    /**
     * Keyed by view, each entry holding that view's show and hide states.
     */
    val viewAnimations: HashMap<View, AnimState>

    fun getDisplayItemCount()


}
