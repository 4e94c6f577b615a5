/*
 * Exercises repair bills, opened as type 2 through Orders.detail. It covers what the detail shows
 * for an open and a filed bill, a bill that fails to load, one machine's screen, the order in
 * which the repair form asks for its fields, and submitting the bill once every machine has a
 * record. Orders.bill then reads the server's state to check what was stored.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.repair.FinishRepairActivity;
import com.ixtatix.borchserve.activity.order.repair.RepairActivity;
import com.ixtatix.borchserve.activity.order.repair.RepairMachineActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Repair bills: the detail, a machine, reporting its repair, and submitting the bill. */
public class RepairOrderTest extends AppTest {

    /** The machine row of the detail that shows this machine code. */
    private static View machine(Activity detail, String code) {
        // Precondition: the code must appear inside ll_repair_list. The loop climbs from the text
        // view until its parent is that list, so the view returned is the list's direct child, the
        // whole machine row.
        AppHost.waitForText(detail, code);
        View row = AppHost.findText(detail.getWindow().getDecorView(), code);
        while (((View) row.getParent()).getId() != R.id.ll_repair_list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Taps the row's tv_btn, which must open RepairActivity for that machine.
     */
    private static Activity openRepair(Activity detail, String code) {
        machine(detail, code).findViewById(R.id.tv_btn).performClick();
        Activity repair = AppHost.next();
        assertEquals(RepairActivity.class, repair.getClass());
        return repair;
    }

    /**
     * Fills every field and sends. The date uses a zero-based month, so 7 is August and the server
     * stores "2025-08-20 00:00:00". The cost "280" comes back as 280.0.
     */
    private static void fillAndSubmit(Activity repair) {
        AppHost.click(repair, R.id.met_status);
        AppHost.tapInDialog("已修复");
        AppHost.click(repair, R.id.met_time);
        DatePickerDialog date = (DatePickerDialog) AppHost.latestDialog();
        date.updateDate(2025, 7, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        AppHost.type(repair, R.id.et_fault, "排气阀卡滞");
        AppHost.type(repair, R.id.et_content, "更换排气阀");
        AppHost.type(repair, R.id.met_cost, "280");
        AppHost.click(repair, R.id.btn_repair);
        // The form finishes only when the server accepts the repair.
        AppHost.waitFor(repair::isFinishing);
    }

    @Test
    public void theDetailShowsItsRowsLevelMachinesAndTabs() {
        // Bill 201 is still under repair (status 2). KY0001 has no repair yet, so its row offers
        // tv_btn and the submit button stays hidden.
        Activity detail = Orders.detail(201, 11, 2, 2);
        for (String shown : new String[]{"WX20250201", "待维修", "紧急", "华东食品有限公司", "李华", "KY0001", "KY0002"}) {
            AppHost.waitForText(detail, shown);
        }
        assertEquals(View.VISIBLE, machine(detail, "KY0001").findViewById(R.id.tv_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_to_submit).getVisibility());
        Orders.tab(detail, "回单列表");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fab_add_receipt).getVisibility());

        // Bill 205 has status 6, and its title text is 已归档. Its machine shows a repair status, its
        // detail has 3 tabs, and no receipt can be added.
        Activity filed = Orders.detail(205, 11, 6, 2);
        AppHost.waitForText(filed, "已归档");
        assertEquals(View.VISIBLE, machine(filed, "KY0007").findViewById(R.id.tv_repair_status).getVisibility());
        assertEquals(3, ((TabLayout) filed.findViewById(R.id.tl_install)).getTabCount());
        Orders.tab(filed, "回单列表");
        assertEquals(View.GONE, filed.findViewById(R.id.fab_add_receipt).getVisibility());
    }

    @Test
    public void aDetailThatFailsToLoadOffersNoSubmit() {
        // Bill 299 does not exist on the server, so the detail shows the failure text and never
        // offers submit.
        Activity detail = Orders.detail(299, 11, 2, 2);
        AppHost.waitForText(detail, "工单不存在");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_to_submit).getVisibility());
    }

    @Test
    public void aMachineShowsItsDeviceFaultAndRepairRecord() {
        // On bill 202, KY0003 already has a repair record. Its screen shows the device, the fault
        // and that record, down to the cost 350.0.
        Activity detail = Orders.detail(202, 12, 2, 2);
        machine(detail, "KY0003").performClick();
        Activity machine = AppHost.next();
        assertEquals(RepairMachineActivity.class, machine.getClass());
        for (String shown : new String[]{"KY0003", "3号空压机", "北方压缩机厂", "排气温度过高，自动停机", "一般",
                "已修复", "2025-08-03", "散热器堵塞", "清洗散热器并更换滤芯", "350.0"}) {
            AppHost.waitForText(machine, shown);
        }
        assertEquals(View.GONE, machine.findViewById(R.id.btn_to_submit).getVisibility());
    }

    @Test
    public void aRepairIsReportedWithItsRequiredRowsAndTheDetailShowsTheMachineRepaired() {
        Activity detail = Orders.detail(201, 11, 2, 2);
        Activity repair = openRepair(detail, "KY0001");
        // Sending with nothing filled sets an error on the status field.
        AppHost.click(repair, R.id.btn_repair);
        assertNotNull(((TextView) repair.findViewById(R.id.met_status)).getError());
        AppHost.click(repair, R.id.met_status);
        AppHost.tapInDialog("已修复");
        AppHost.click(repair, R.id.btn_repair);
        // With a status chosen, the next refusal asks for the fault.
        AppHost.waitForText(repair, repair.getString(R.string.repair_order_fault_hint));
        AppHost.type(repair, R.id.et_fault, "排气阀卡滞");
        AppHost.click(repair, R.id.btn_repair);
        // With the fault typed, the next refusal asks for the cost; the date and content are still
        // empty at this point.
        AppHost.waitForText(repair, repair.getString(R.string.repair_order_cost_hint));

        fillAndSubmit(repair);
        // tv_repair_status turns visible on the KY0001 row once the detail reloads with the
        // machine repaired.
        AppHost.waitFor(() -> machine(detail, "KY0001").findViewById(R.id.tv_repair_status).getVisibility() == View.VISIBLE);
        // Reads the record of the bill's first machine on the server, which is KY0001 here.
        JsonObject record = Orders.bill("repairBills", 201).getAsJsonArray("equs").get(0).getAsJsonObject().getAsJsonObject("record");
        assertEquals("2025-08-20 00:00:00", record.get("repairDate").getAsString());
        assertEquals("更换排气阀", record.get("resultDesc").getAsString());
        assertEquals(280.0, record.get("cost").getAsDouble(), 0);
    }

    @Test
    public void theBillIsSubmittedOnceEveryMachineIsRepaired() {
        Activity detail = Orders.detail(202, 12, 2, 2);
        AppHost.waitForText(detail, "KY0004");
        // KY0004 is not repaired yet, so the submit button is hidden at first.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_to_submit).getVisibility());
        fillAndSubmit(openRepair(detail, "KY0004"));
        // Submit appears only after the last machine, KY0004, gets its record.
        AppHost.waitFor(() -> detail.findViewById(R.id.btn_to_submit).getVisibility() == View.VISIBLE);
        AppHost.click(detail, R.id.btn_to_submit);
        assertEquals(FinishRepairActivity.class, AppHost.waitForNext().getClass());
        // Submitting moves the bill to status 3, which the detail then shows as 待验单.
        assertEquals(3, Orders.bill("repairBills", 202).get("status").getAsInt());
        AppHost.waitForText(detail, "待验单");
        assertTrue(AppHost.shows(detail, "待验单"));
    }
}
