/*
 * View helpers for page indicators, ViewPager2 fragment paging and Glide image loading.
 */
package cn.com.brivirio.twhmeeting.ui.helper

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import me.relex.circleindicator.CircleIndicator3

fun CircleIndicator3.autoVisible(vp2: ViewPager2) {
    setViewPager(vp2)
    // Hidden only when the adapter has exactly one page; a missing adapter or any other count
    // leaves it visible.
    isVisible = !(vp2.adapter?.itemCount == 1)
}

fun ViewPager2.bindFragment(
    fm: FragmentManager,
    lc: Lifecycle,
    fragments: List<Fragment>
) {
    // Keeps one page on each side of the current one alive.
    offscreenPageLimit = 1
    adapter = object : FragmentStateAdapter(fm,lc){
        override fun getItemCount(): Int = fragments.size

        // Returns the list's own instances, so each page is the fragment passed in at that index.
        override fun createFragment(position: Int): Fragment =fragments[position]

    }
}

fun ImageView.load(str:String?){
    // Center-crops first, then clips to a circle, in that order.
    Glide.with(context).load(str)
        .transform(MultiTransformation(CenterCrop(),CircleCrop()))
        .into(this)
}

fun ImageView.load(@DrawableRes res:Int?){
    Glide.with(context).load(res).into(this)
}
