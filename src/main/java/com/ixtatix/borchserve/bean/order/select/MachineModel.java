/*
 * Read-only device model option with an id, name, code and remark. A null id reads as 0, while the
 * text fields may be null.
 */
package com.ixtatix.borchserve.bean.order.select;

/**
 * 设备型号
 */
public class MachineModel {

    /** ID */
    private Long id;
    /** 名称 */
    private String name;
    /** 型号编码 */
    private String code;
    /** 备注 */
    private String remark;

    public Long getId() {
        return id == null ? 0L : id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }
}
