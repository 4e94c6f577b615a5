/*
 * Checks Home's messages tab, tab 1. Its pager holds two pages of bill messages and a page of
 * system messages, and that last page has an inner pager of its own. The tab badges count unread
 * bill messages and fall as bills are viewed. Tapping the newest message on home switches to the
 * system page, where every system message then becomes read on the server. Another test closes the
 * app mid-refresh and expects no crash.
 */
package com.ixtatix.borchserve.home;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderDetailActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Bill messages with their counts, and system messages. */
public class MessagesTest extends AppTest {

    /**
     * Returns the badge's count text, or an empty string when the badge is hidden, so a hidden
     * badge never matches a number.
     */
    private static String badge(Activity home, int tab) {
        TabLayout tabs = (TabLayout) Home.tab(home, 1).getView().findViewById(R.id.tl_message);
        TextView num = (TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    /**
     * Finds a row by its text on page 0 or 1 of the messages pager.
     */
    private static View messageRow(Activity home, int page, String code) {
        Fragment list = Home.page(Home.tab(home, 1), R.id.vp_message, page);
        return AppHost.row(list.getView().findViewById(R.id.rlv_message), code);
    }

    @Test
    public void billMessagesShowTheirDotsAndCountsUntilTheBillIsViewed() {
        Activity home = Home.open();
        Home.show(home, 1);
        // Both bill-message pages start with two unread messages each.
        AppHost.waitFor(() -> badge(home, 0).equals("2") && badge(home, 1).equals("2"));
        View unread = messageRow(home, 0, "系统向您派发了一张安装订单，请及时处理！\n订单号：AZ20250101");
        // An unread row shows its dot as VISIBLE; a seen row keeps the dot INVISIBLE, so it still
        // holds its space.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.notice_tip).getVisibility());
        View seen = messageRow(home, 0, "系统向您派发了一张安装订单，请及时处理！\n订单号：AZ20250108");
        assertEquals(View.INVISIBLE, seen.findViewById(R.id.notice_tip).getVisibility());
        // The lookup alone checks that this message is listed on page 1.
        messageRow(home, 1, "用户已验收，点击查看详情！\n订单号：AZ20250105");

        unread.findViewById(R.id.tv_content).performClick();
        Activity detail = AppHost.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // The detail opens with the message's billId.
        assertEquals(101L, detail.getIntent().getLongExtra("billId", 0));
        // Viewing the bill lowers page 0's badge from 2 to 1 and hides that row's dot.
        AppHost.waitFor(() -> badge(home, 0).equals("1"));
        AppHost.waitFor(() -> messageRow(home, 0, "系统向您派发了一张安装订单，请及时处理！\n订单号：AZ20250101")
                .findViewById(R.id.notice_tip).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void leavingWhileAPageOfMessagesLoadsIsQuiet() {
        Activity home = Home.open();
        Home.show(home, 1);
        View list = Home.page(Home.tab(home, 1), R.id.vp_message, 0).getView();
        // Starts a refresh, then closes every screen while it runs; the test passes when settle
        // throws nothing.
        AppHost.pullToRefresh((SwipeRefreshLayout) list.findViewById(R.id.srl_refresh));
        AppHost.closeAll();
        AppHost.settle();
    }

    /**
     * System messages are page 2 of the messages pager, and their own pager holds the lists read
     * here.
     */
    private static RefreshLoadView sysList(Activity home, int page) {
        Fragment sys = Home.page(Home.tab(home, 1), R.id.vp_message, 2);
        return (RefreshLoadView) Home.page(sys, R.id.vp_order_msg, page).getView().findViewById(R.id.rl_order_msg);
    }

    @Test
    public void theNewestMessageLeadsToSystemMessagesWhichAreThenRead() {
        Activity home = Home.open();
        AppHost.waitForText(home, "您的认证资料已审核通过");
        // Tapping the newest message on home must select outer tab 1 and inner tab 2.
        AppHost.tapText(home.getWindow().getDecorView(), "您的认证资料已审核通过");
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
        assertEquals(2, ((TabLayout) Home.tab(home, 1).getView().findViewById(R.id.tl_message)).getSelectedTabPosition());
        AppHost.waitFor(() -> AppHost.rows(sysList(home, 0)) == 3);

        // Polls the server state until no system message has read set to false.
        AppHost.waitFor(() -> {
            for (JsonElement m : AppHost.serverState().getAsJsonArray("sysMessages")) {
                if (!m.getAsJsonObject().get("read").getAsBoolean()) {
                    return false;
                }
            }
            return true;
        });
        // Page 1 holds 5 rows once it is pulled to refresh, against the 3 rows on page 0.
        AppHost.pullToRefresh((SwipeRefreshLayout) sysList(home, 1).findViewById(R.id.srl_refresh));
        AppHost.waitFor(() -> AppHost.rows(sysList(home, 1)) == 5);
    }
}
