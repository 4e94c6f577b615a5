/*
 * Checks receipts on a bill, added from the detail's receipt tab and from the connect screen's
 * menu. An empty submission keeps the receipt screen open and shows the content hint. A filled one
 * finishes the screen, and its text then heads the receipt list. firstRow reads that head row and
 * gives null while nothing is bound at position 0, so waitFor can keep polling.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.install.ConnectActivity;
import com.ixtatix.borchserve.activity.order.receipt.ReceiptActivity;
import com.ixtatix.borchserve.activity.order.receipt.ReceiptListActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Receipts on a bill. */
public class ReceiptTest extends AppTest {

    /**
     * Joins the texts of the row at adapter position 0. The result is null when that row has no
     * view holder, as with an empty or not yet laid out list.
     */
    private static String firstRow(Activity screen) {
        RefreshLoadView list = (RefreshLoadView) screen.findViewById(R.id.rlv_receipt);
        RecyclerView.ViewHolder first = list.getRecyclerView().findViewHolderForAdapterPosition(0);
        return first == null ? null : AppHost.texts(first.itemView).toString();
    }

    @Test
    public void aReceiptIsRefusedEmptyAndHeadsTheListOnceSent() {
        // Bill 101 of company 11, with status 3 and type 1, opened with the extras the order list
        // passes.
        Activity detail = Orders.detail(101, 11, 3, 1);
        Orders.tab(detail, "回单列表");
        // Waits for a receipt already on the bill, so the list has loaded before a new one is
        // added.
        AppHost.waitForText(detail, "已与客户约定安装时间");
        AppHost.click(detail, R.id.fab_add_receipt);
        Activity receipt = AppHost.next();
        assertEquals(ReceiptActivity.class, receipt.getClass());
        AppHost.click(receipt, R.id.btn_receipt);
        // An empty content is refused on the screen itself: the hint appears and the screen stays
        // open.
        AppHost.waitForText(receipt, receipt.getString(R.string.receipt_content_hint));

        AppHost.type(receipt, R.id.et_content, "设备已到现场");
        AppHost.click(receipt, R.id.btn_receipt);
        // The screen finishes only once the receipt is accepted.
        AppHost.waitFor(receipt::isFinishing);
        // The new receipt must be the first row, so the list shows newest first.
        AppHost.waitFor(() -> firstRow(detail) != null && firstRow(detail).contains("设备已到现场"));
    }

    @Test
    public void theConnectScreenSendsAReceiptAndShowsTheReceiptList() {
        AppHost.login("engineer", "123456");
        Intent intent = new Intent(AppHost.app(), ConnectActivity.class)
                .putExtra("billId", 103L).putExtra("total_num", 3).putExtra("DONE_NUM", 1);
        Activity connect = AppHost.launch(ConnectActivity.class, intent);
        // On the connect screen, the menu item opens the receipt form for bill 103.
        shadowOf(connect).clickMenuItem(R.id.menu_receipt);
        Activity receipt = AppHost.next();
        AppHost.type(receipt, R.id.et_content, "等待客户通电");
        AppHost.click(receipt, R.id.btn_receipt);
        AppHost.waitFor(receipt::isFinishing);

        shadowOf(connect).clickMenuItem(R.id.menu_receipt);
        // The receipt form's check item opens the list of the bill's receipts instead of sending
        // one.
        shadowOf(AppHost.next()).clickMenuItem(R.id.menu_check);
        Activity receipts = AppHost.next();
        assertEquals(ReceiptListActivity.class, receipts.getClass());
        AppHost.waitForText(receipts, "等待客户通电");
        assertNotNull(firstRow(receipts));
    }
}
