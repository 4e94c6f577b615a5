/*
 * Drives the install order list as the "engineer" account. It covers paging and pull-to-refresh,
 * the action buttons each row shows for its status, opening a row's detail, and filtering through
 * the search popup. Each test starts from installList, which asserts that the home screen's
 * install count led to OrderListActivity. Row counts are awaited with waitFor, never read once.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.PopupWindow;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.OrderDetailActivity;
import com.ixtatix.borchserve.activity.order.OrderListActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The order lists and their search. */
public class OrderListTest extends AppTest {

    /**
     * Signs in on the home screen and taps the install count. The screen that opens next must be
     * OrderListActivity, or the test fails here.
     */
    private static Activity installList() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.ll_install_num);
        Activity list = AppHost.next();
        assertEquals(OrderListActivity.class, list.getClass());
        return list;
    }

    private static RefreshLoadView rows(Activity list) {
        return (RefreshLoadView) list.findViewById(R.id.rlv_order_list);
    }

    /**
     * Finds the bound row that shows this bill code. The row has to be scrolled into view first,
     * which is why the test scrolls and idles before each call.
     */
    private static View row(Activity list, String code) {
        return AppHost.row(list.findViewById(R.id.rlv_order_list), code);
    }

    @Test
    public void theInstallListPagesOnShowsButtonsByStatusAndOpensTheDetail() {
        Activity list = installList();
        RefreshLoadView rows = rows(list);
        // The first page holds 10 rows and scrolling to the end brings the rest, 13 in all, so a
        // second page adds 3 more.
        AppHost.waitFor(() -> AppHost.rows(rows) == 10);
        AppHost.scrollToEnd(rows);
        AppHost.waitFor(() -> AppHost.rows(rows) == 13);
        // Position 13 is one past the last row index (0–12), so this scrolls fully to the end,
        // where the no-more text appears.
        rows.getRecyclerView().scrollToPosition(13);
        AppHost.waitForText(list, list.getString(R.string.nomore_loading));

        // A refresh goes back to the first page, so the count drops to 10 and paging has to give
        // 13 again.
        AppHost.pullToRefresh((SwipeRefreshLayout) rows.findViewById(R.id.srl_refresh));
        AppHost.waitFor(() -> AppHost.rows(rows) == 10);
        AppHost.scrollToEnd(rows);
        AppHost.waitFor(() -> AppHost.rows(rows) == 13);

        // Scrolling back to the top and idling lets the first rows be bound before row() looks
        // them up by code.
        rows.getRecyclerView().scrollToPosition(0);
        AppHost.idle();
        View toInstall = row(list, "AZ20250112");
        assertEquals(View.VISIBLE, toInstall.findViewById(R.id.tv_connect).getVisibility());
        assertEquals(View.GONE, toInstall.findViewById(R.id.tv_test).getVisibility());
        assertEquals(View.GONE, toInstall.findViewById(R.id.tv_evaluate).getVisibility());
        View filed = row(list, "AZ20250111");
        assertEquals(View.VISIBLE, filed.findViewById(R.id.tv_test).getVisibility());
        assertEquals(View.GONE, filed.findViewById(R.id.tv_connect).getVisibility());
        // Scrolling to position 3 lets the AZ20250110 row, which sits further down, be laid out.
        rows.getRecyclerView().scrollToPosition(3);
        AppHost.idle();
        View toEvaluate = row(list, "AZ20250110");
        assertEquals(View.VISIBLE, toEvaluate.findViewById(R.id.tv_evaluate).getVisibility());

        toEvaluate.performClick();
        Activity detail = AppHost.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        Intent intent = detail.getIntent();
        // The extras carry the clicked row's bill id, status and company, under the same keys
        // Orders.detail sets.
        assertEquals(110L, intent.getLongExtra("billId", 0));
        assertEquals(5, intent.getIntExtra("ORDER_STATUS", 0));
        assertEquals(12L, intent.getLongExtra("COMPANY_ID", 0));
    }

    @Test
    public void theSearchFiltersByStatusAndDatesAndResetRestoresTheDefaults() {
        Activity list = installList();
        RefreshLoadView rows = rows(list);
        AppHost.waitFor(() -> AppHost.rows(rows) == 10);
        shadowOf(list).clickMenuItem(R.id.menu_search);
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        View search = popup.getContentView();
        // Picks the to-evaluate status first, so the dates narrow an already filtered set.
        AppHost.tapText(search, list.getString(R.string.install_order_to_evaluate));
        // DatePicker months are zero-based, so 4 is May: the range is 2025-05-05 to 2025-05-07.
        // Only AZ20250105 and AZ20250106 match it.
        pickDate(search, R.id.tv_start, 2025, 4, 5);
        pickDate(search, R.id.tv_end, 2025, 4, 7);
        search.findViewById(R.id.btn_search).performClick();
        AppHost.waitFor(() -> AppHost.rows(rows) == 2);
        assertNotNull(AppHost.findText(list.getWindow().getDecorView(), "AZ20250105"));
        assertNotNull(AppHost.findText(list.getWindow().getDecorView(), "AZ20250106"));

        // Reopens the popup but reuses the content view fetched above, so the buttons are those of
        // the same search form.
        shadowOf(list).clickMenuItem(R.id.menu_search);
        search.findViewById(R.id.btn_reset).performClick();
        // After reset, the start date no longer shows the picked day, which was written as
        // yyyy-MM-dd.
        assertNull(AppHost.findText(search, "2025-05-05"));
        search.findViewById(R.id.btn_search).performClick();
        AppHost.waitFor(() -> AppHost.rows(rows) == 10);
    }

    /**
     * Opens the field's date dialog, sets the date, and confirms with the positive button. Idling
     * afterwards lets the field show the chosen date before the next step.
     */
    private static void pickDate(View search, int field, int year, int month, int day) {
        search.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) AppHost.latestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }
}
