/*
 * Hosts a message pager whose page is picked by a radio group: rb1 shows page 0 and rb2 shows page
 * 1, and both switches happen without animation. The pager adapter is built in init on the child
 * fragment manager and attached in initView.
 */
package com.ixtatix.borchserve.fragment.pub;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.adapter.pub.MsgPagerAdapter;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.widget.NoScrollViewPager;

/**
 * 描述	      订单消息页面fragment
 *
 */

public class MsgHomeFragment extends BorchFragment {

    @Bind(R.id.vp_order_msg)
    NoScrollViewPager mVpOrderMsg;
    @Bind(R.id.rg)
    RadioGroup mRg;


    private MsgPagerAdapter mAdapter;


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_msg);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);

    }

    @Override
    public void init() {

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mAdapter = new MsgPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void initView() {

        mVpOrderMsg.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive, so switching between neighbouring
        // pages does not rebuild them.
        mVpOrderMsg.setOffscreenPageLimit(1);
        mVpOrderMsg.setNoScroll(true);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void setListener() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the current page unchanged.
                if (checkedId == R.id.rb1) {
                    mVpOrderMsg.setCurrentItem(0, false);
                } else if (checkedId == R.id.rb2) {
                    mVpOrderMsg.setCurrentItem(1, false);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
