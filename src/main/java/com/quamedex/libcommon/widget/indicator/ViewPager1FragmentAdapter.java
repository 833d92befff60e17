/*
 * Serves a list of fragments to a ViewPager as pages. Only the current page's fragment is resumed,
 * and a page's state is saved when its fragment is removed.
 */
package com.quamedex.libcommon.widget.indicator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPager1FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public ViewPager1FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments){
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount(){
        // A null list counts as zero pages, so the pager does not request any position from
        // getItem.
        return fragments != null ? fragments.size() : 0;
    }
    @Override
    public Fragment getItem(int position){
        return fragments.get(position);
    }

}
