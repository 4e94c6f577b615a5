/*
 * Read-only repair bill with its contact details and a list of RepairMachine entries. The id,
 * status and level read as 0 when absent.
 */
package com.ixtatix.borchserve.bean.order;

import java.util.List;

/**
 * 维修单
 */
public class RepairOrder {

    /** ID */
    private Long id;
    /** 状态 */
    private Integer status;
    /** 状态名称 */
    private String statusName;
    /** 等级 */
    private Integer level;
    /** 单号 */
    private String code;
    /** 客户名称 */
    private String companyName;
    /** 报修人 */
    private String repairStaff;
    /** 报修电话 */
    private String repairTel;
    /** 创建时间 */
    private String createDate;
    /** 地址 */
    private String installAddress;
    /** 维修设备 */
    private List<RepairMachine> equs;

    public Long getId() {
        return id == null ? 0L : id;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * A value of 0 also means the level was never set. Any other value is passed through
     * unchanged.
     */
    public Integer getLevel() {
        return level == null ? 0 : level;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRepairStaff() {
        return repairStaff;
    }

    public String getRepairTel() {
        return repairTel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so it is null if never set, and changing it
     * changes this object.
     */
    public List<RepairMachine> getEqus() {
        return equs;
    }
}
