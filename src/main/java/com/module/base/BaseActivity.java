package com.module.base;

/**
 * 基础界面：与 BaseAppCompatActivity 的生命周期和提示相同
 */
public abstract class BaseActivity extends BaseAppCompatActivity {
}
