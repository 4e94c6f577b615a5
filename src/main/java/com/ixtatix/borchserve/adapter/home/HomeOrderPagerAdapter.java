/*
 * Supplies three order-list fragments to a ViewPager and builds the matching custom tab views for
 * a TabLayout. The constructor creates all fragments once, and getItem and getCount serve them by
 * index. getTabView makes a tab's view with the first tab drawn as selected. changeTabSelect and
 * changeTabNormal restyle a tab when the selection changes. They find a tab's index by comparing
 * its label text to tabTitle, so the titles, both icon arrays and mFragments must keep the same
 * index order.
 */
package com.ixtatix.borchserve.adapter.home;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.fragment.home.HomeOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页单子列表
 */
public class HomeOrderPagerAdapter extends FragmentPagerAdapter {

    private Application mApplication= BaseApplication.getInstance();
    /**
     * Index order is 0 all orders, 1 install, 2 repair, the same order in which the constructor
     * adds fragments.
     */
    private String[]    tabTitle    = {mApplication.getString(R.string.order_all), mApplication.getString(R.string.order_install), mApplication.getString(R.string.order_repair)};
    private int[]       imgNormals  =  { R.drawable.index_middle_btn_01, R.drawable.index_middle_btn_02,R.drawable.index_middle_btn_03};
    private int[]       imgSels     =  { R.drawable.index_middle_btn_01_select, R.drawable.index_middle_btn_02_select,R.drawable.index_middle_btn_03_select};
    private List<Fragment> mFragments = new ArrayList<>();

    public HomeOrderPagerAdapter(FragmentManager fm) {
        super(fm);
        // Status filters handed to each fragment; the repair page below gets repairStatus for both
        // arguments, so its first filter is "2" rather than "3,4".
        String taskStatus="3,4";
        String repairStatus="2";
        // The all-orders page is created without an order type, unlike the two pages after it.
        HomeOrderFragment allOrderFragment=HomeOrderFragment.newInstance(taskStatus,repairStatus);
        mFragments.add(allOrderFragment);
        HomeOrderFragment installOrderFragment=HomeOrderFragment.newInstance(taskStatus,repairStatus,Params.ORDER_TYPE_INSTALL);
        mFragments.add(installOrderFragment);
        HomeOrderFragment repairOrderFragment=HomeOrderFragment.newInstance(repairStatus,repairStatus,Params.ORDER_TYPE_REPAIR);
        mFragments.add(repairOrderFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be 0 to 2; any other index makes the list throw IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public View getTabView(int position) {
        // The view is inflated with no parent; the caller is expected to attach it as a tab's
        // custom view, which the change methods below rely on.
        View    view = LayoutInflater.from(mApplication).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(tabTitle[position]);
        ImageView img = (ImageView) view.findViewById(R.id.imageView);
        img.setImageResource(imgNormals[position]);
        // Tab 0 starts highlighted because the pager opens on page 0; the normal icon set just
        // above is replaced here.
        if (position == 0) {
            tv.setTextColor(mApplication.getResources().getColor(R.color.textContent));
            img.setImageResource(imgSels[position]);
        } else {
            tv.setTextColor(mApplication.getResources().getColor(R.color.textLabel));
            img.setImageResource(imgNormals[position]);
        }
        return view;
    }

    /**
     * The tab must carry a custom view from getTabView, or getCustomView returns null and the
     * lookups fail. Any label that is not the first or second title falls into the last branch and
     * selects page 2.
     */
    public void changeTabSelect(TabLayout.Tab tab, ViewPager vpContailer) {
        View      view      = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.imageView);
        TextView  txt_title = (TextView) view.findViewById(R.id.textView);
        txt_title.setTextColor(mApplication.getResources().getColor(R.color.textContent));
        if (txt_title.getText().toString().equals(tabTitle[0])) {
            img_title.setImageResource(imgSels[0]);
            vpContailer.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals(tabTitle[1])) {
            img_title.setImageResource(imgSels[1]);
            vpContailer.setCurrentItem(1);
        } else {
            img_title.setImageResource(imgSels[2]);
            vpContailer.setCurrentItem(2);
        }
    }

    /**
     * Only recolours the label and resets the icon; it does not move the pager, because the tab
     * being selected does that.
     */
    public void changeTabNormal(TabLayout.Tab tab, ViewPager vpContailer) {
        View      view      = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.imageView);
        TextView  txt_title = (TextView) view.findViewById(R.id.textView);
        txt_title.setTextColor(mApplication.getResources().getColor(R.color.textLabel));
        if (txt_title.getText().toString().equals(tabTitle[0])) {
            img_title.setImageResource(imgNormals[0]);
        } else if (txt_title.getText().toString().equals(tabTitle[1])) {
            img_title.setImageResource(imgNormals[1]);
        } else {
            img_title.setImageResource(imgNormals[2]);
        }
    }
}
