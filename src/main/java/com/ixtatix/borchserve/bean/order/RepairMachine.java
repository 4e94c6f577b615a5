/*
 * Describes a machine under repair on a bill, with its identity, models, maker, fault details,
 * photo list and whether repair was given up. Numeric ids read back as 0 and the give-up flag
 * reads as false when unset. Strings and the photo list return whatever was stored, including
 * null. imgs is the only field carrying a Gson JsonAdapter, so its conversion goes through
 * ListTypeAdapterFactory instead of Gson's default list handling.
 */
package com.ixtatix.borchserve.bean.order;

import com.common.http.helper.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class RepairMachine {

    /** ID */
    private Long id;
    /** 单号ID */
    private Long billId;
    /** 型号名称 */
    private String modelName;
    /** 采集器型号 */
    private String collectorModel;
    /** 设备名称 */
    private String name;
    /** 生产日期 */
    private String productDate;
    /** 故障发生日期 */
    private String faultDate;
    /** 出厂编号 */
    private String code;
    /** 控制器型号 */
    private String controlModel;
    /** 采集器编号 */
    private String collectorSerial;
    /** 分类名称 */
    private String cateName;
    /** 故障描述 */
    private String faultDesc;
    /** 制造商 */
    private String factoryName;
    /** 放弃维修进程 true 放弃维修  false 继续维修*/
    private Boolean repaired;
    /** 制造商ID */
    private Long factoryId;
    /** 故障模块 */
    private String faultModule;
    /** 故障模块名称 */
    private String faultModuleName;
    /**
     * Gson's JsonAdapter annotation hands this field's conversion to ListTypeAdapterFactory;
     * without it Gson falls back to its built-in collection handling.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    private List<String> imgs;

    public Long getId() {
        // When id is null, the int 0 is widened to long and boxed, giving 0L; a non-null id is
        // unboxed and reboxed to the same value.
        return id==null?0:id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBillId() {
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

    public String getFaultModuleName() {
        return faultModuleName;
    }

    public void setFaultModuleName(String faultModuleName) {
        this.faultModuleName = faultModuleName;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getFaultDate() {
        // Fault and production dates are plain strings, so ordering or comparing them depends on
        // the format the setter received.
        return faultDate;
    }

    public void setFaultDate(String faultDate) {
        this.faultDate = faultDate;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getControlModel() {
        return controlModel;
    }

    public void setControlModel(String controlModel) {
        this.controlModel = controlModel;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCollectorSerial() {
        return collectorSerial;
    }

    public void setCollectorSerial(String collectorSerial) {
        this.collectorSerial = collectorSerial;
    }

    /**
     * faultModule is a String here, while RepairRecord keeps a field of the same name as Integer,
     * so moving values between them needs explicit parsing.
     */
    public String getFaultModule() {
        return faultModule;
    }

    public void setFaultModule(String faultModule) {
        this.faultModule = faultModule;
    }

    public String getCollectorModel() {
        return collectorModel;
    }

    public void setCollectorModel(String collectorModel) {
        this.collectorModel = collectorModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, not a copy, so edits through the result change this object; it
     * is null if never set.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public Boolean getRepaired() {
        // A null flag reads as false, the continue-repair value, so an unset flag is never
        // reported as giving up.
        return repaired==null?false:repaired;
    }

    public void setRepaired(Boolean repaired) {
        this.repaired = repaired;
    }
}
