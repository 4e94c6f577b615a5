/*
 * Tests the install bill detail screen: the fields and planned equipment it shows, and which tabs
 * appear for each status. Tab titles are read from the TabLayout in order, so the assertions check
 * both the set of tabs and their order. The last test changes a bill's status in the server data
 * and pulls to refresh, checking that the record button comes back.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** An install bill's detail and the tabs its status shows. */
public class InstallDetailTest extends AppTest {

    private static List<String> tabs(Activity detail) {
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tl_install);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void theDetailShowsItsRowsAndPlannedEquipment() {
        Activity detail = Orders.detail(103, 13, 4, 1);
        AppHost.waitForText(detail, "AZ20250103");
        for (String shown : new String[]{"安装中", "宁波港务冷链有限公司", "赵敏", "13900000013", "浙江省宁波市海曙区中山路20号",
                "华东制冷设备厂", "冷水机组", "LS-100", "KZ-100", "CJ-1", "2台", "北方压缩机厂", "1台"}) {
            AppHost.waitForText(detail, shown);
        }
        assertEquals(Arrays.asList("订单详情", "回单列表", "已录入列表"), tabs(detail));
    }

    @Test
    public void eachStatusShowsItsTabs() {
        // The tabs grow with the status: status 3 shows two, status 4 (bill 103 above) three, and
        // status 5 five, adding 待申请账号 and 评价.
        assertEquals(Arrays.asList("订单详情", "回单列表"), tabs(Orders.detail(101, 11, 3, 1)));
        assertEquals(Arrays.asList("订单详情", "回单列表", "已录入列表", "待申请账号", "评价"), tabs(Orders.detail(105, 11, 5, 1)));
    }

    @Test
    public void theRecordButtonComesBackWhenARefreshFindsTheBillToInstall() {
        Activity detail = Orders.detail(105, 11, 5, 1);
        AppHost.waitForText(detail, "AZ20250105");
        View record = detail.findViewById(R.id.btn_record);
        assertEquals(View.GONE, record.getVisibility());

        // Bill 105's status is set back to 3 in the server state, and the whole array is written
        // back with resetServer before the pull.
        JsonArray bills = AppHost.serverState().getAsJsonArray("installBills");
        for (JsonElement bill : bills) {
            if (bill.getAsJsonObject().get("id").getAsLong() == 105) {
                bill.getAsJsonObject().addProperty("status", 3);
            }
        }
        // The login after the reset matches the order the other tests keep, and the refresh then
        // finds the bill at status 3, which must bring back the record button.
        AppHost.resetServer("{\"installBills\": " + bills + "}");
        AppHost.login("engineer", "123456");
        AppHost.pullToRefresh((SwipeRefreshLayout) detail.findViewById(R.id.srl_install_order));
        AppHost.waitFor(() -> record.getVisibility() == View.VISIBLE);
    }
}
