/*
 * Tests the install flow that binds machines to a bill in ConnectActivity and then submits the
 * bill. Helpers open the screen from the bill's detail, fill text fields, and pick options in list
 * screens whose result is handed back to the form. Another helper feeds the scanner a code as if
 * the camera had read it. Each press of next stores the current machine on the server and clears
 * the form. In the first test the status goes to 4 after the first machine, the button offers 提交订单
 * after the second, and a final press moves the status to 5.
 */
package com.ixtatix.borchserve.order;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.install.ConnectActivity;
import com.ixtatix.borchserve.activity.order.install.FinishedConnectActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding machines to an install bill and submitting it. */
public class ConnectTest extends AppTest {

    private static Activity openConnect(long billId, long companyId, int status) {
        Activity detail = Orders.detail(billId, companyId, status, 1);
        // The bill number is AZ2025 plus the id padded to four digits, so bill 102 shows
        // AZ20250102; waiting for it makes sure the detail has loaded before the record button is
        // clicked.
        AppHost.waitForText(detail, String.format("AZ2025%04d", billId));
        AppHost.click(detail, R.id.btn_record);
        Activity connect = AppHost.next();
        assertEquals(ConnectActivity.class, connect.getClass());
        return connect;
    }

    /** Picks in the list screen that the row opens. */
    private static void pick(Activity connect, String label, String choice) {
        AppHost.field(connect, label).performClick();
        Activity picker = AppHost.next();
        AppHost.tapRow(picker.getWindow().getDecorView(), choice);
        AppHost.returnResult(connect, picker);
    }

    private static View option(Activity connect, String label) {
        View row = AppHost.field(connect, label);
        // Climbs from the labelled field to the first ancestor holding a tv_option view; if no
        // ancestor holds one, the cast of a non-View parent fails.
        while (row.findViewById(R.id.tv_option) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_option);
    }

    /** Opens the scanner from the collector row; the camera reads this. */
    private static void scan(Activity connect, String read) {
        option(connect, "采集器编号").performClick();
        Activity scanner = AppHost.next();
        AppHost.type(scanner, android.R.id.edit, read);
        AppHost.click(scanner, android.R.id.button1);
        // Idling lets the scanner's result reach the form before the caller reads the fields.
        AppHost.idle();
    }

    private static void machine(Activity connect, String name, String code, String controller) {
        AppHost.field(connect, "设备名称").setText(name);
        AppHost.field(connect, "出厂编号").setText(code);
        pick(connect, "制造商", "华东制冷设备厂");
        pick(connect, "设备分类", "冷水机组");
        pick(connect, "设备型号", "LS-100");
        pick(connect, "控制器型号", controller);
    }

    @Test
    public void machinesAreBoundWithScannedOrGeneratedCollectorsAndTheBillIsSubmitted() {
        Activity connect = openConnect(102, 12, 3);

        machine(connect, "1号冷水机组", "M-0001", "KZ-100");
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        scan(connect, "CJ0888");
        assertEquals("CJ0888", AppHost.field(connect, "采集器编号").getText().toString());
        // A plain code fills only the serial and leaves the collector model empty.
        assertEquals("", AppHost.field(connect, "采集器型号").getText().toString());
        // From a URL, only the code parameter is kept, and the model is the serial's text before
        // its first hyphen: CJ-1-0777 gives CJ.
        scan(connect, "http://qr.example/bind?code=CJ-1-0777");
        assertEquals("CJ-1-0777", AppHost.field(connect, "采集器编号").getText().toString());
        assertEquals("CJ", AppHost.field(connect, "采集器型号").getText().toString());

        AppHost.field(connect, "生产日期").performClick();
        // Confirming the production-date picker unchanged gives the current month as yyyy-MM,
        // which is stored as that month's first day at 00:00:00.
        AppHost.latestDialog().findViewById(android.R.id.button1).performClick();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, AppHost.field(connect, "生产日期").getText().toString());
        AppHost.field(connect, "安装日期").performClick();
        DatePickerDialog date = (DatePickerDialog) AppHost.latestDialog();
        // DatePicker months are zero-based, so month 5 is June. The time dialog follows the date
        // dialog, giving 2025-06-06 13:45, which is stored with :00 seconds.
        date.updateDate(2025, 5, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        TimePickerDialog time = (TimePickerDialog) AppHost.latestDialog();
        time.updateTime(13, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("2025-06-06 13:45", AppHost.field(connect, "安装日期").getText().toString());

        // The first next stores the machine, shows one bound, clears the form and moves the bill
        // from status 3 to 4.
        AppHost.click(connect, R.id.btn_next);
        AppHost.waitFor(() -> "1台".equals(((TextView) connect.findViewById(R.id.tv_connected)).getText().toString()));
        assertEquals("", AppHost.field(connect, "设备名称").getText().toString());
        JsonObject bound = Orders.bill("installBills", 102).getAsJsonArray("machines").get(0).getAsJsonObject();
        assertEquals("2025-06-06 13:45:00", bound.get("installDate").getAsString());
        assertEquals(month + "-01 00:00:00", bound.get("productDate").getAsString());
        assertEquals("CJ-1-0777", bound.get("colleSerial").getAsString());
        assertEquals(4, Orders.bill("installBills", 102).get("status").getAsInt());

        machine(connect, "2号冷水机组", "M-0002", "KZ-200");
        // Without a scan, the collector option builds a serial from the controller model and the
        // factory code: KZ-200 and M-0002 give KZ-200-M-0002.
        option(connect, "采集器编号").performClick();
        assertEquals("KZ-200-M-0002", AppHost.field(connect, "采集器编号").getText().toString());
        AppHost.click(connect, R.id.btn_next);
        AppHost.waitForText(connect, "提交订单");
        JsonArray machines = Orders.bill("installBills", 102).getAsJsonArray("machines");
        assertEquals(2, machines.size());
        // The second machine skipped both dates, so both are stored as empty strings.
        assertEquals("", machines.get(1).getAsJsonObject().get("productDate").getAsString());
        assertEquals("", machines.get(1).getAsJsonObject().get("installDate").getAsString());

        AppHost.click(connect, R.id.btn_next);
        assertEquals(FinishedConnectActivity.class, AppHost.waitForNext().getClass());
        assertEquals(5, Orders.bill("installBills", 102).get("status").getAsInt());
    }

    @Test
    public void emptyRowsAreRefusedAndBackWithUnsavedInputAsksFirst() {
        Activity connect = openConnect(101, 11, 3);
        // Next on an empty form must flag all seven required fields.
        AppHost.click(connect, R.id.btn_next);
        for (String label : new String[]{"设备名称", "出厂编号", "制造商", "设备分类", "设备型号", "控制器型号", "采集器编号"}) {
            assertNotNull(label, AppHost.field(connect, label).getError());
        }
        // Picking a category before the manufacturer shows the dialog_install_to_select_machine
        // prompt instead of a picker.
        AppHost.field(connect, "设备分类").performClick();
        AppHost.waitFor(() -> AppHost.dialogTexts().contains(connect.getString(R.string.dialog_install_to_select_machine)));
        AppHost.latestDialog().dismiss();

        AppHost.field(connect, "设备名称").setText("3号机");
        // Back with a typed name must ask first: the exit dialog shows, the screen stays open, and
        // no machine is stored.
        connect.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        connect.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppHost.dialogTexts().contains(connect.getString(R.string.dialog_install_exit)));
        assertFalse(connect.isFinishing());
        assertEquals(0, Orders.bill("installBills", 101).getAsJsonArray("machines").size());
    }
}
