/*
 * Backs a ViewPager with two MsgFragment pages that are created once, together with the adapter,
 * and reused for every lookup.
 */
package com.ixtatix.borchserve.adapter.pub;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatix.borchserve.fragment.pub.MsgFragment;

/**
 * 系统消息的两页：未读、已读
 */
public class MsgPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index 0 holds the fragment made with false and index 1 the one made with true. getCount
     * follows this array's length.
     */
    private final Fragment[] mFragments = {MsgFragment.newInstance(false), MsgFragment.newInstance(true)};

    public MsgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
