/*
 * Holds an install or repair bill. Only type, status and statusName can be changed after creation.
 * The numeric getters turn null into 0, so an id, company id, count or status that was never set
 * reads as 0 instead of throwing on unboxing. Text fields come back as stored and may be null.
 */
package com.ixtatix.borchserve.bean.order;

/**
 * 安装/维修单
 */
public class Order {

    /** ID */
    private Long id;
    /** 客户公司ID */
    private Long companyId;
    /** 单据类型 1安装 2维修 */
    private Integer type;
    /** 状态 */
    private Integer status;
    /** 状态名称 */
    private String statusName;
    /** 设备总数 */
    private Integer num;
    /** 已录入数 */
    private Integer doneNum;
    /** 单号 */
    private String code;
    /** 客户名称 */
    private String companyName;
    /** 联系人 */
    private String contactName;
    /** 联系电话 */
    private String contactMobile;
    /** 安装地址 */
    private String installAddress;
    /** 创建时间 */
    private String createDate;
    /** 期望安装时间 */
    private String expInstallTime;
    /** 安装完成时间 */
    private String installedTime;

    public Long getId() {
        return id == null ? 0L : id;
    }

    public Long getCompanyId() {
        return companyId == null ? 0L : companyId;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    /**
     * The setters for type, status and statusName let an existing Order be updated in place.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * num and doneNum are both 0 when absent. For example, num 5 and doneNum 3 leave 2 devices
     * still to be entered.
     */
    public Integer getNum() {
        return num == null ? 0 : num;
    }

    public Integer getDoneNum() {
        return doneNum == null ? 0 : doneNum;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExpInstallTime() {
        return expInstallTime;
    }

    public String getInstalledTime() {
        return installedTime;
    }
}
