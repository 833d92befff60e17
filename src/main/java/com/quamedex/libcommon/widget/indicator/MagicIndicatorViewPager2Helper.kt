/*
 * Bridges a ViewPager2 to a MagicIndicator by forwarding the pager's scroll-state, scroll-progress
 * and selection callbacks unchanged, so the indicator follows swipes and programmatic page changes
 * alike.
 */
package com.quamedex.libcommon.widget.indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 自动同步ViewPager2和MagicIndicator
 */
object MagicIndicatorViewPager2Helper {

     /**
      * Each call registers a fresh callback that is never unregistered, so binding the same pair
      * twice delivers every event to the indicator twice.
      */
     fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
            }
        })
    }
}
