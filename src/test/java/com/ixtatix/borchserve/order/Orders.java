package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderDetailActivity;

/** Opening a bill's screens as the order list does, and reading the bill back from the server. */
class Orders {

    /** Signs in as the service account and opens the bill's detail with the list's extras. */
    static Activity detail(long billId, long companyId, int status, int type) {
        AppHost.login("engineer", "123456");
        Intent intent = new Intent(AppHost.app(), OrderDetailActivity.class);
        intent.putExtra("billId", billId);
        intent.putExtra("COMPANY_ID", companyId);
        intent.putExtra("ORDER_STATUS", status);
        intent.putExtra("ORDER_TYPE", type);
        return AppHost.launch(OrderDetailActivity.class, intent);
    }

    /** Shows the detail's tab with this title. */
    static void tab(Activity detail, String title) {
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tl_install);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                ((ViewPager) detail.findViewById(R.id.vp_install)).setCurrentItem(i, false);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static JsonObject bill(String list, long id) {
        for (JsonElement e : AppHost.serverState().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
