/*
 * Serves the three bottom-navigation pages (home, messages, my files) to a ViewPager and draws
 * their custom TabLayout tabs. Each fragment is created once in the constructor, and getItem
 * returns that same instance each time it is asked for that position. getTabView builds a tab's
 * icon and label view, with the first tab drawn as selected. The two change methods restyle a tab
 * when it gains or loses selection. They map a tab back to its page by its label text, so the
 * order of tabTitle, imgNormals, imgSels and mFragments must stay aligned.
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
import com.ixtatix.borchserve.fragment.home.HomeFragment;
import com.ixtatix.borchserve.fragment.home.MessageFragment;
import com.ixtatix.borchserve.fragment.home.MyFileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private Application mApplication= BaseApplication.getInstance();
    /**
     * Labels come from string resources at construction, so the text comparisons below see the
     * same locale strings the tabs show.
     */
    private String[] tabTitle =   {mApplication.getString(R.string.home_btn_home), mApplication.getString(R.string.home_btn_msg), mApplication.getString(R.string.home_btn_my)};
    private int[]    imgNormals = { R.mipmap.index_bottom_01, R.mipmap.index_bottom_02, R.mipmap.index_bottom_03};
    /**
     * Selected icons, one per tab, in the same index order as the labels and the fragments.
     */
    private int[]    imgSels    = { R.mipmap.index_bottom_01_select, R.mipmap.index_bottom_02_select, R.mipmap.index_bottom_03_selected};
    private List<Fragment> mFragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        // Indices 0, 1 and 2 are fixed by the order of the add calls below.
        HomeFragment    homeFragment    = new HomeFragment();
        MessageFragment messageFragment = new MessageFragment();
        MyFileFragment  myFileFragment  = new MyFileFragment();
        mFragments.add(homeFragment);
        mFragments.add(messageFragment);
        mFragments.add(myFileFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Position indexes all three arrays, so it must be between 0 and 2.
     */
    public View getTabView(int position) {
        View    view = LayoutInflater.from(mApplication).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(tabTitle[position]);
        ImageView img = (ImageView) view.findViewById(R.id.imageView);
        img.setImageResource(imgNormals[position]);
        // The first tab starts with the selected colour and icon to match the pager's initial
        // page.
        if (position == 0) {
            tv.setTextColor(mApplication.getResources().getColor(R.color.dialogButton));
            img.setImageResource(imgSels[position]);
        } else {
            tv.setTextColor(mApplication.getResources().getColor(R.color.grey_500));
            img.setImageResource(imgNormals[position]);
        }
        return view;
    }

    /**
     * A tab whose label matches neither of the first two titles is treated as the third and moves
     * the pager to page 2.
     */
    public void changeTabSelect(TabLayout.Tab tab, ViewPager vpContailer) {
        View      view      = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.imageView);
        TextView  txt_title = (TextView) view.findViewById(R.id.textView);
        txt_title.setTextColor(mApplication.getResources().getColor(R.color.dialogButton));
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
     * Restores the unselected grey label and normal icon without changing the pager page.
     */
    public void changeTabNormal(TabLayout.Tab tab, ViewPager vpContailer) {
        View      view      = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.imageView);
        TextView  txt_title = (TextView) view.findViewById(R.id.textView);
        txt_title.setTextColor(mApplication.getResources().getColor(R.color.grey_500));
        if (txt_title.getText().toString().equals(tabTitle[0])) {
            img_title.setImageResource(imgNormals[0]);
        } else if (txt_title.getText().toString().equals(tabTitle[1])) {
            img_title.setImageResource(imgNormals[1]);
        } else {
            img_title.setImageResource(imgNormals[2]);
        }
    }
}
