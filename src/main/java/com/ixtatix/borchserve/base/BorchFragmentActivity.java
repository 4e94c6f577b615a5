/*
 * Empty app-level base that extends the module's BaseFragmentActivity.
 */
package com.ixtatix.borchserve.base;

import com.module.base.BaseFragmentActivity;

public abstract class BorchFragmentActivity extends BaseFragmentActivity {


}
