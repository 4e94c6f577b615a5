/*
 * Reuses the certificate success screen for a submitted repair order, changing only the action bar
 * title after the parent's init.
 */
package com.ixtatix.borchserve.activity.order.repair;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.my.CertificateSuccessActivity;

/**
 * 维修单提交成功
 */
public class FinishRepairActivity extends CertificateSuccessActivity {

    @Override
    public void init() {
        super.init();
        getSupportActionBar().setTitle(R.string.finish_repair_title);
    }
}
