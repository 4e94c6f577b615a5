/*
 * Empty app-level base that extends the module's BaseAppCompatActivity.
 */
package com.ixtatix.borchserve.base;

import com.module.base.BaseAppCompatActivity;

public abstract class BorchAppCompatActivity extends BaseAppCompatActivity {
}
