package com.ixtatix.borchserve.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.R;

/** Home's tabs and their pages, found the way their pager adapters put them. */
class Home {

    static Activity open() {
        return AppHost.home("engineer", "123456");
    }

    /** Home's tab: 0 home, 1 messages, 2 my. */
    static Fragment tab(Activity home, int position) {
        return page(((FragmentActivity) home).getSupportFragmentManager(), R.id.vp_home, position);
    }

    /** A page of a pager inside a fragment. */
    static Fragment page(Fragment parent, int pagerId, int position) {
        return page(parent.getChildFragmentManager(), pagerId, position);
    }

    private static Fragment page(android.support.v4.app.FragmentManager fm, int pagerId, int position) {
        AppHost.idle();
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    static void show(Activity home, int tab) {
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(tab, false);
        AppHost.idle();
    }
}
