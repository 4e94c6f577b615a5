/*
 * Empty app-level base that extends the module's BaseFragment.
 */
package com.ixtatix.borchserve.base;

import com.module.base.BaseFragment;

public abstract class BorchFragment extends BaseFragment {
}
