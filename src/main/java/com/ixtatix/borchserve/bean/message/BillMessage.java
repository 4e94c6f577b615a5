/*
 * Describes one bill message. A null id or type reads as 0, and a null viewed flag reads as false.
 */
package com.ixtatix.borchserve.bean.message;

/**
 * 工单消息
 */
public class BillMessage {

    /** 单号ID */
    private Long billId;
    /** 单据类型 1安装 2维修 */
    private Integer billType;
    /** 单号 */
    private String billCode;
    /** 服务方是否已查看 */
    private Boolean noticeService;

    public Long getBillId() {
        return billId == null ? 0L : billId;
    }

    public Integer getBillType() {
        return billType == null ? 0 : billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public Boolean getNoticeService() {
        return noticeService == null ? false : noticeService;
    }

    /**
     * This is the only mutable field, so the viewed flag can be changed locally. Setting it to
     * null still reads back as false.
     */
    public void setNoticeService(Boolean noticeService) {
        this.noticeService = noticeService;
    }
}
