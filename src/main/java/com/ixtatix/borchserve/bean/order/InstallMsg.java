/*
 * Describes one installed device on a bill: its machine, controller and collector models,
 * category, maker and registration time. The three Long ids read back as 0 when unset. Every
 * String getter passes null through unchanged, so text fields still need null checks before
 * display or comparison.
 */
package com.ixtatix.borchserve.bean.order;

public class InstallMsg {

    /** 设备编号,机械码、设备编码或型号 */
    private String machineNum;
    /** 控制器型号 */
    private String controlModel;
    /** 型号名称 */
    private String modelName;
    /** 分类名称 */
    private String cateName;
    /** 注册时间 */
    private String modifyDate;
    /** 采集器型号 */
    private String collectorModel;
    /** 制造商ID */
    private Long factoryId;
    /** ID */
    private Long id;
    /** 单号ID */
    private Long billId;
    /** 制造商 */
    private String factoryName;

    public Long getBillId() {
        // Mixing the literal 0 with a Long unboxes billId and reboxes the long result, so an
        // absent id reads as 0L; callers that treat 0 as "no bill" rely on this.
        return billId==null?0:billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getFactoryId() {
        return factoryId==null?0:factoryId;
    }

    public void setFactoryId(Long factoryId) {
        this.factoryId = factoryId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getMachineNum() {
        return machineNum;
    }

    public void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public Long getId() {
        return id==null?0:id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getControlModel() {
        return controlModel;
    }

    public void setControlModel(String controlModel) {
        this.controlModel = controlModel;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    /**
     * The registration time stays a raw string; no date parsing or format check happens here.
     */
    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getCollectorModel() {
        return collectorModel;
    }

    public void setCollectorModel(String collectorModel) {
        this.collectorModel = collectorModel;
    }

}
