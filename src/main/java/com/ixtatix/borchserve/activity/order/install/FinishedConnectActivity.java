/*
 * Reuses the certificate success screen for a submitted install order, changing only the action
 * bar title after the parent's init.
 */
package com.ixtatix.borchserve.activity.order.install;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.my.CertificateSuccessActivity;

/**
 * 安装单提交成功
 */
public class FinishedConnectActivity extends CertificateSuccessActivity {

    @Override
    public void init() {
        super.init();
        getSupportActionBar().setTitle(R.string.finished_connect_title);
    }
}
