/*
 * Read-only device category option with an id, name and remark. A null id reads as 0.
 */
package com.ixtatix.borchserve.bean.order.select;

/**
 * 设备分类
 */
public class MachineCate {

    /** ID */
    private Long id;
    /** 名称 */
    private String name;
    /** 备注 */
    private String remark;

    public Long getId() {
        return id == null ? 0L : id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
