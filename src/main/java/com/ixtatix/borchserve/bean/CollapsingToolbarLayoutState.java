package com.ixtatix.borchserve.bean;

/**
 * Toolbar states. INTERNEDIATE stands for any position between fully expanded and fully collapsed.
 */
public enum CollapsingToolbarLayoutState {
    EXPANDED,// 展开状态
    COLLAPSED,// 折叠状态
    INTERNEDIATE//中间状态
}
