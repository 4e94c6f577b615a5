/*
 * Checks the three order pages inside Home's first tab, found through Home's pager lookups,
 * against the bills the replacement server holds. The first test counts the rows on each page and
 * follows a repair row's and an install row's buttons to their screens. The second submits an
 * install bill from ConnectActivity and expects it gone from both the install page and the all
 * page.
 */
package com.ixtatix.borchserve.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderDetailActivity;
import com.ixtatix.borchserve.activity.order.install.ConnectActivity;
import com.ixtatix.borchserve.activity.order.install.ConnectedActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Home's order pages: all, install and repair bills to work on. */
public class HomeOrdersTest extends AppTest {

    /**
     * Page 0 lists all bills, 1 the install bills and 2 the repair bills. The list is read from
     * the fragment's view, so that page must already be created.
     */
    private static RefreshLoadView list(Activity home, int page) {
        Fragment fragment = Home.page(Home.tab(home, 0), R.id.vp_order, page);
        return (RefreshLoadView) fragment.getView().findViewById(R.id.rlv_order);
    }

    @Test
    public void thePagesListTheBillsToWorkOnAndTheirButtonsOpenTheirScreens() {
        Activity home = Home.open();
        RefreshLoadView all = list(home, 0);
        // The all page's 10 rows are the install page's 8 plus the repair page's 2.
        AppHost.waitFor(() -> AppHost.rows(all) == 10);
        AppHost.waitFor(() -> AppHost.rows(list(home, 1)) == 8);
        AppHost.waitFor(() -> AppHost.rows(list(home, 2)) == 2);

        View repair = AppHost.row(all, "WX20250201");
        // A repair row shows its repair button and hides connect. Its detail screen opens with
        // ORDER_TYPE 2.
        assertEquals(View.VISIBLE, repair.findViewById(R.id.tv_repair).getVisibility());
        assertEquals(View.GONE, repair.findViewById(R.id.tv_connect).getVisibility());
        repair.findViewById(R.id.tv_repair).performClick();
        Intent detail = AppHost.nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ORDER_TYPE", 0));

        // The list scrolls to position 2 before the install row is looked up among the rows on
        // screen.
        all.getRecyclerView().scrollToPosition(2);
        AppHost.idle();
        View install = AppHost.row(all, "AZ20250113");
        install.findViewById(R.id.tv_test).performClick();
        assertEquals(ConnectedActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        install.findViewById(R.id.tv_connect).performClick();
        Activity connect = AppHost.next();
        assertEquals(ConnectActivity.class, connect.getClass());
        // The connect screen receives this bill's DONE_NUM of 1.
        assertEquals(1, connect.getIntent().getIntExtra("DONE_NUM", 0));
    }

    @Test
    public void aPageDropsABillSubmittedElsewhere() {
        Activity home = Home.open();
        RefreshLoadView installs = list(home, 1);
        AppHost.waitFor(() -> AppHost.rows(installs) == 8);
        AppHost.row(installs, "AZ20250113").findViewById(R.id.tv_connect).performClick();
        Activity connect = AppHost.next();
        AppHost.waitForText(connect, "提交订单");
        AppHost.click(connect, R.id.btn_next);
        AppHost.waitForNext();
        // After the submission the install page drops from 8 rows to 7 and the all page from 10 to
        // 9.
        AppHost.waitFor(() -> AppHost.rows(installs) == 7);
        assertEquals(9, AppHost.rows(list(home, 0)));
    }
}
