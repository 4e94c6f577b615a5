/*
 * Builds the tab pages of an order's detail screen from the order's type and status, creating
 * every page fragment up front in the constructor. Install and repair orders each get a details
 * page and a receipt list page, with further pages chosen by status. Titles and fragments are
 * appended in pairs so both lists share one index, and the pager reads pages, count and titles
 * straight from them.
 */
package com.ixtatix.borchserve.adapter.order.install;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.fragment.order.ApplyAccountFragment;
import com.ixtatix.borchserve.fragment.order.ConnectedFragment;
import com.ixtatix.borchserve.fragment.order.EvaluationFragment;
import com.ixtatix.borchserve.fragment.order.InstallOrderDetailFragment;
import com.ixtatix.borchserve.fragment.order.ReceiptListFragment;
import com.ixtatix.borchserve.fragment.order.RepairOrderDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index-aligned with mFragments: each title add is matched by one fragment add, which
     * getPageTitle relies on.
     */
    private List<String> tabTitle = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * If type equals neither order-type constant, no branch runs and the pager has zero pages.
     */
    public OrderDetailPagerAdapter(FragmentManager fm, Long billId, Long companyId, Integer status, Integer type) {
        super(fm);
        if(Params.ORDER_TYPE_INSTALL == type) {
            boolean isConnected = false;
            // To-evaluate and file-order statuses count as connected, which picks the
            // three-argument receipt list and adds the account and evaluation tabs.
            if(Params.INSTALL_ORDER_TO_EVALUATE == status || Params.INSTALL_ORDER_FILE_ORDER == status) isConnected = true;
            tabTitle.add("订单详情");
            InstallOrderDetailFragment detailFragment = InstallOrderDetailFragment.newInstance(billId);// 订单详情
            mFragments.add(detailFragment);
            tabTitle.add("回单列表");
            ReceiptListFragment receiptListFragment;
            if(isConnected) {
                receiptListFragment = ReceiptListFragment.newInstance(billId, type, true);
            } else {
                receiptListFragment = ReceiptListFragment.newInstance(billId, type);
            }
            mFragments.add(receiptListFragment);
            // For example, a status that is none of to-install, to-evaluate or file-order gives
            // three tabs: details, receipts and the entered list.
            if(Params.INSTALL_ORDER_TO_INSTALL != status) {
                tabTitle.add("已录入列表");
                ConnectedFragment connectedFragment = ConnectedFragment.newInstance(billId);
                mFragments.add(connectedFragment);
            }
            if(isConnected) {
                tabTitle.add("待申请账号");
                ApplyAccountFragment applyAccountFragment = ApplyAccountFragment.newInstance(companyId);
                mFragments.add(applyAccountFragment);
                tabTitle.add("评价");
                EvaluationFragment evaluationFragment = EvaluationFragment.newInstance(billId, type);
                mFragments.add(evaluationFragment);
            }
        }
        if(Params.ORDER_TYPE_REPAIR == type) {
            boolean isToRepair = false;
            if(Params.REPAIR_ORDER_TO_REPAIR == status) isToRepair = true;
            tabTitle.add("订单详情");
            RepairOrderDetailFragment detailFragment = RepairOrderDetailFragment.newInstance(billId);// 订单详情
            mFragments.add(detailFragment);
            tabTitle.add("回单列表");
            ReceiptListFragment receiptListFragment;
            // The flag runs opposite to the install branch: the extra true argument goes to every
            // status except to-repair.
            if(isToRepair) {
                receiptListFragment = ReceiptListFragment.newInstance(billId, type);
            } else {
                receiptListFragment = ReceiptListFragment.newInstance(billId, type, true);
            }
            mFragments.add(receiptListFragment);
            // Other repair statuses stop at two tabs.
            if(Params.REPAIR_ORDER_TO_EVALUATE == status || Params.REPAIR_ORDER_FILE_ORDER == status) {
                tabTitle.add("评价");
                EvaluationFragment evaluationFragment = EvaluationFragment.newInstance(billId, type);
                mFragments.add(evaluationFragment);
            }
        }
    }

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
        return tabTitle.get(position);
    }

}
