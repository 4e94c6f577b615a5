/*
 * Empty app-level base that extends the module's BaseActivity.
 */
package com.ixtatix.borchserve.base;

import com.module.base.BaseActivity;

public abstract class BorchActivity extends BaseActivity {
}
