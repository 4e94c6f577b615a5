/*
 * Serves three message pages to a ViewPager: order messages, check messages and a system-message
 * home page. It also builds and restyles their custom TabLayout tabs. getTabView inflates each tab
 * and keeps a reference to that tab's count TextView, which the getters return so callers can
 * write counts into the tabs. A getter returns null until getTabView has run for its position.
 * Calling getTabView again for a position replaces the stored view. As in the other pager
 * adapters, tabs are matched to pages by label text, so tabTitle, both icon arrays and mFragments
 * share one index order.
 */
package com.ixtatix.borchserve.adapter.message;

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
import com.ixtatix.borchserve.fragment.message.MessageListFragment;
import com.ixtatix.borchserve.fragment.pub.MsgHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表适配器
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {

    private Application mApplication = BaseApplication.getInstance();
    private String[] tabTitle = {mApplication.getString(R.string.message_order), mApplication.getString(R.string.message_check), mApplication.getString(R.string.sys_msg)};
    /**
     * Tabs 1 and 2 use the same icon pair, so only their titles tell them apart.
     */
    private int[] imgNormals = {R.mipmap.mag_top_btn_send, R.mipmap.mag_top_btn_receipt, R.mipmap.mag_top_btn_receipt};
    private int[] imgSels = { R.mipmap.mag_top_btn_send_selected, R.mipmap.mag_top_btn_receipt_selected, R.mipmap.mag_top_btn_receipt_selected};
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * One count view per tab, filled in by getTabView and read through the getters below.
     */
    private TextView tvOrderNum, tvCheckNum, tvSysNum;

    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
        // The two list pages differ only in the message-type constant passed to newInstance; the
        // third page is a separate fragment class.
        MessageListFragment orderListFragment = MessageListFragment.newInstance(Params.MESSAGE_ORDER);
        MessageListFragment checkListFragment = MessageListFragment.newInstance(Params.MESSAGE_CHECK);
        MsgHomeFragment msgHomeFragment=new MsgHomeFragment();
        mFragments.add(orderListFragment);
        mFragments.add(checkListFragment);
        mFragments.add(msgHomeFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public View getTabView(int position) {
        // This layout differs from the home tabs in having a tv_num view for the count.
        View view = LayoutInflater.from(mApplication).inflate(R.layout.tab_message_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(tabTitle[position]);
        ImageView img = (ImageView) view.findViewById(R.id.imageView);
        img.setImageResource(imgNormals[position]);
        // Each branch saves that tab's count view; position 0 also starts selected to match the
        // pager's first page.
        if (position == 0) {
            tvOrderNum = (TextView) view.findViewById(R.id.tv_num);
            tv.setTextColor(mApplication.getResources().getColor(R.color.textContent));
            img.setImageResource(imgSels[position]);
        } else if (position == 1) {
            tvCheckNum = (TextView) view.findViewById(R.id.tv_num);
            tv.setTextColor(mApplication.getResources().getColor(R.color.textLabel));
            img.setImageResource(imgNormals[position]);
        }else if (position==2){
            tvSysNum= (TextView) view.findViewById(R.id.tv_num);
            tv.setTextColor(mApplication.getResources().getColor(R.color.textLabel));
            img.setImageResource(imgNormals[position]);
        }
        return view;
    }

    /**
     * Each branch tests a title explicitly, so a tab whose label matches none is recoloured but
     * keeps its icon and does not move the pager.
     */
    public void changeTabSelect(TabLayout.Tab tab, ViewPager vpContailer) {
        View view = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.imageView);
        TextView txt_title = (TextView) view.findViewById(R.id.textView);
        txt_title.setTextColor(mApplication.getResources().getColor(R.color.textContent));
        if (txt_title.getText().toString().equals(tabTitle[0])) {
            img_title.setImageResource(imgSels[0]);
            vpContailer.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals(tabTitle[1])) {
            img_title.setImageResource(imgSels[1]);
            vpContailer.setCurrentItem(1);
        }else if(txt_title.getText().toString().equals(tabTitle[2])){
            img_title.setImageResource(imgSels[2]);
            vpContailer.setCurrentItem(2);
        }
    }

    /**
     * Resets colour and icon only; the pager page is left to the newly selected tab.
     */
    public void changeTabNormal(TabLayout.Tab tab, ViewPager vpContailer) {
        View view = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.imageView);
        TextView txt_title = (TextView) view.findViewById(R.id.textView);
        txt_title.setTextColor(mApplication.getResources().getColor(R.color.textLabel));
        if (txt_title.getText().toString().equals(tabTitle[0])) {
            img_title.setImageResource(imgNormals[0]);
        } else if (txt_title.getText().toString().equals(tabTitle[1])) {
            img_title.setImageResource(imgNormals[1]);
        }else if(txt_title.getText().toString().equals(tabTitle[2])){
            img_title.setImageResource(imgNormals[2]);
        }
    }

    /**
     * Returns null until getTabView(1) has been called.
     */
    public TextView getTvCheckNum() {
        return tvCheckNum;
    }

    /**
     * Returns null until getTabView(0) has been called.
     */
    public TextView getTvOrderNum() {
        return tvOrderNum;
    }

    /**
     * Returns null until getTabView(2) has been called.
     */
    public TextView getTvSysNum() {
        return tvSysNum;
    }
}
