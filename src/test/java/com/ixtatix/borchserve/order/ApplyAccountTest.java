/*
 * Tests applying for a customer's section-chief and factory-director accounts from the 待申请账号 tab
 * of finished bill 105. The section form is submitted three times to check the order of its
 * validation: it first requires an account, then a mobile number. The factory form is filled all
 * at once. A successful submit hides the form's inputs and shows the saved account.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonArray;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Customer sub-accounts, applied for from a finished bill. */
public class ApplyAccountTest extends AppTest {

    @Test
    public void theSectionChiefAndFactoryDirectorAreAppliedForAndTurnReadOnly() {
        Activity detail = Orders.detail(105, 11, 5, 1);
        Orders.tab(detail, "待申请账号");
        SwipeRefreshLayout accounts = (SwipeRefreshLayout) detail.findViewById(R.id.srl_app_account);
        // The forms are used only after the tab's load has stopped refreshing.
        AppHost.waitFor(() -> !accounts.isRefreshing());
        AppHost.click(detail, R.id.btn_submit_section);
        AppHost.waitForText(detail, detail.getString(R.string.section_account_hint));
        AppHost.type(detail, R.id.met_section_account, "lihua_kz");
        AppHost.click(detail, R.id.btn_submit_section);
        AppHost.waitForText(detail, detail.getString(R.string.section_mobile_hint));
        AppHost.type(detail, R.id.met_section_phone, "13900000111");
        AppHost.click(detail, R.id.btn_submit_section);
        AppHost.waitFor(() -> detail.findViewById(R.id.met_section_account).getVisibility() == View.GONE);
        AppHost.waitForText(detail, "lihua_kz");

        AppHost.type(detail, R.id.met_factory_account, "lihua_cz");
        AppHost.type(detail, R.id.met_factory_phone, "13900000112");
        AppHost.click(detail, R.id.btn_submit_factory);
        AppHost.waitFor(() -> detail.findViewById(R.id.met_factory_account).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit_factory).getVisibility());

        JsonArray staff = AppHost.serverState().getAsJsonArray("companyStaff");
        // Three staff entries means one existing entry plus the two new ones: the section chief at
        // index 1 with role 1 and the factory director at index 2 with role 2.
        assertEquals(3, staff.size());
        assertEquals("lihua_kz", staff.get(1).getAsJsonObject().get("account").getAsString());
        assertEquals(1, staff.get(1).getAsJsonObject().get("role").getAsInt());
        assertEquals(2, staff.get(2).getAsJsonObject().get("role").getAsInt());
    }
}
