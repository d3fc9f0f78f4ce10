/*
 * Serves a fixed list of prebuilt fragments to a ViewPager, each with a title from a parallel
 * list; the page count comes from the fragment list alone, so titles needs at least as many
 * entries.
 */
package com.nordalin.sxyp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter2 extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter2(FragmentManager fm, List<Fragment> fragments, List<String> titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return (fragments!=null?fragments.size():0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
