/*
 * Pages a fixed list of ready-made fragments: createFragment returns the existing instance at the
 * position rather than constructing one, and ids come from each instance's identity hash.
 */
package com.quamedex.libcommon.widget.indicator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2FragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val fragmentList: List<Fragment>) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    // Each page's id is its fragment's, so a rebuilt list shows its new instances after notifyDataSetChanged.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragmentList[position]).toLong()

    /**
     * Linear scan of the list; an id whose fragment left a rebuilt list reports false, letting the
     * adapter drop that fragment's state.
     */
    override fun containsItem(itemId: Long): Boolean = fragmentList.any { System.identityHashCode(it).toLong() == itemId }
}
