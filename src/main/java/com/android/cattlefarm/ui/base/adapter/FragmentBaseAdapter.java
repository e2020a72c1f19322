/*
 * Backs a ViewPager with a caller-supplied list of fragments and an optional list of titles. The
 * page count follows the fragment list alone, so a titles list, when given, needs at least as many
 * entries.
 */
package com.android.cattlefarm.ui.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; titles may be null when a tab layout shows them instead.
 */
public class FragmentBaseAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so the adapter reads whatever the caller's list holds at call
     * time.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentBaseAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list, every page title is null.
        return mTitles == null ? null : mTitles.get(position);
    }
}
