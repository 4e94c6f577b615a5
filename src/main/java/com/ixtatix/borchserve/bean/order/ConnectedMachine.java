/*
 * Read-only record of one entered device. A null id reads as 0, and all text fields are returned
 * as stored.
 */
package com.ixtatix.borchserve.bean.order;

/**
 * 已录入设备
 */
public class ConnectedMachine {

    /** ID */
    private Long id;
    /** 出厂编号 */
    private String code;
    /** 设备名称 */
    private String name;
    /** 控制器型号 */
    private String controlModel;
    /** 采集器型号 */
    private String colleModel;
    /** 采集器编号 */
    private String colleSerial;
    /** 录入时间 */
    private String createDate;

    /**
     * A null id becomes 0L, so calling equals on the result never runs on a null receiver.
     */
    public Long getId() {
        return id == null ? 0L : id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getControlModel() {
        return controlModel;
    }

    public String getColleModel() {
        return colleModel;
    }

    public String getColleSerial() {
        return colleSerial;
    }

    public String getCreateDate() {
        return createDate;
    }
}
