/*
 * Tests the list of machines bound to install bill 104, and opening a machine's test readings from
 * it. The list shows ten rows per page and adds the next page each time it is scrolled to its end.
 * Bill 104's 25 machines therefore arrive as 10, then 20, then 25 rows. A second test recreates
 * the screen and checks that it still holds one fragment.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.install.ConnectedActivity;
import com.ixtatix.borchserve.activity.order.option.TestMsgActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The machines bound to a bill, and testing one. */
public class ConnectedTest extends AppTest {

    @Test
    public void theConnectedListPagesToItsEndAndATestShowsTheMachinesReadings() {
        AppHost.login("engineer", "123456");
        Intent intent = new Intent(AppHost.app(), ConnectedActivity.class).putExtra("billId", 104L);
        Activity connected = AppHost.launch(ConnectedActivity.class, intent);
        RefreshLoadView list = (RefreshLoadView) connected.findViewById(R.id.rlv_connected);
        AppHost.waitFor(() -> AppHost.rows(list) == 10);
        AppHost.scrollToEnd(list);
        AppHost.waitFor(() -> AppHost.rows(list) == 20);
        AppHost.scrollToEnd(list);
        AppHost.waitFor(() -> AppHost.rows(list) == 25);

        // The list is scrolled back to the top and idled so the rows are laid out again before
        // SN5002 is looked up.
        list.getRecyclerView().scrollToPosition(0);
        AppHost.idle();
        AppHost.row(list, "SN5002").findViewById(R.id.tv_test).performClick();
        Activity test = AppHost.next();
        assertEquals(TestMsgActivity.class, test.getClass());
        // The test screen receives the machine's id 5002 as its id extra, and its readings are
        // then awaited by their labels.
        assertEquals(5002L, test.getIntent().getLongExtra("id", 0));
        for (String shown : new String[]{"第1段温度", "第3段温度", "运行状态", "运行中", "出口压力"}) {
            AppHost.waitForText(test, shown);
        }
    }

    @Test
    public void aRecreatedScreenHoldsOneList() {
        AppHost.login("engineer", "123456");
        Intent intent = new Intent(AppHost.app(), ConnectedActivity.class).putExtra("billId", 104L);
        Activity again = AppHost.recreate(AppHost.launch(ConnectedActivity.class, intent));
        assertEquals(1, ((FragmentActivity) again).getSupportFragmentManager().getFragments().size());
    }
}
