/*
 * Supplies a fragment pager with pages taken by position from a list of fragments, and reports
 * zero pages while that list is null.
 */
package com.quamedex.moduleorder.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    protected ViewPagerFragmentAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
