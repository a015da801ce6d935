/*
 * Hands a list of Fragment instances, filled by the caller, to a ViewPager2. Each fragment's
 * hashCode serves as its item id, so containsItem can tell whether a page still exists after the
 * list changes.
 */
package cn.com.brivirio.twhmeeting.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AppFragmentPagerAdapter(fa: FragmentActivity) :
    FragmentStateAdapter(fa.supportFragmentManager, fa.lifecycle) {

    val fragments = arrayListOf<Fragment>()

    override fun getItemCount() = fragments.size
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * Returns the stored instance itself, not a new fragment, so each page is the object the
     * caller put in the list.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
