package cn.com.brivirio.twhmeeting.ui.widget.navbar

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.com.brivirio.twhmeeting.ui.model.MeetingActionBar

interface Navbar {

    fun getRecyclerView(): RecyclerView

    /**
     * Returns two views as a Pair; each implementation decides what first and second mean.
     */
    fun getFoldViewPair(): Pair<View, View>

    fun getItemLayoutId(): Int

    fun getNavBarData(): MeetingActionBar

    /**
     * Maps each animated view to its own show and hide animation.
     */
    fun getViewAnimations(): HashMap<View, AnimState>

    fun getDisplayItemCount()


}
