/*
 * Holds one repair record of a bill: cost, dates, fault and result descriptions, customer contact,
 * urgency level, and two status codes each paired with a display name. Numeric getters and the
 * give-up flag substitute 0, 0.0 or false for missing values, and string getters return null as
 * stored. Codes and names are set independently, so nothing here keeps status consistent with
 * statusName or repairStatus with repairStatusName.
 */
package com.ixtatix.borchserve.bean.order;

public class RepairRecord {

    /** 费用 */
    private Double cost;
    /** 维修时间 */
    private String repairDate;
    /** 故障描述*/
    private String faultDesc;
    /** 是否放弃维修|1--放弃维修|0--不放弃*/
    private Boolean repaired;
    /** 故障模块 */
    private Integer faultModule;
    /** 故障模块名称 */
    private String faultModuleName;
    /** 单号ID */
    private Long billId;
    /** ID */
    private Long id;
    /** 单号 */
    private String code;
    /** 创建时间 */
    private String createDate;
    /** 客户手机 */
    private String cusMobile;
    /** 客户名称*/
    private String cusName;
    /** 等级 1.一般 2.紧急 3.重要*/
    private Integer level;
    /** 解决故障描述 */
    private String resultFaultDesc;
    /** 状态(0, '募集中'),(1, '已募集'),(2, '已接单'),(3, '已派工'),(4, '已维修'),(5, '已验收'),(6, '已结款'),(-1, '已取消') */
    private Integer status;
    /** 状态名称 */
    private String statusName;

    /** 维修结果描述 */
    private String resultDesc;
    /** 维修状态(0,'待确认_各方都未确认'),(1,'已自评'),(2,'已评价'),(-1,'放弃维修') */
    private Integer repairStatus;
    /** 维修状态名称*/
    private String repairStatusName;

    public Long getId() {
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

    public String getResultFaultDesc() {
        return resultFaultDesc;
    }

    public void setResultFaultDesc(String resultFaultDesc) {
        this.resultFaultDesc = resultFaultDesc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getCost() {
        // Pairing with the double literal 0.0 makes the expression a double, so a missing cost
        // reads as 0.0 instead of failing on unboxing.
        return cost==null?0.0:cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Integer getLevel() {
        // An unset level reads as 0, which lies outside the listed range 1 to 3, so callers can
        // tell a missing level from a real one.
        return level==null?0:level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusMobile() {
        return cusMobile;
    }

    public void setCusMobile(String cusMobile) {
        this.cusMobile = cusMobile;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public Boolean getRepaired() {
        // A null flag reads as false, so an unset record is reported as not abandoned.
        return repaired==null?false:repaired;
    }

    public void setRepaired(Boolean repaired) {
        this.repaired = repaired;
    }

    public Integer getFaultModule() {
        // faultModule is numeric here, unlike the String field of the same name in RepairMachine;
        // an unset module reads as 0.
        return faultModule==null?0:faultModule;
    }

    public void setFaultModule(Integer faultModule) {
        this.faultModule = faultModule;
    }

    public String getFaultModuleName() {
        return faultModuleName;
    }

    public void setFaultModuleName(String faultModuleName) {
        this.faultModuleName = faultModuleName;
    }

    public String getRepairStatusName() {
        return repairStatusName;
    }

    public void setRepairStatusName(String repairStatusName) {
        this.repairStatusName = repairStatusName;
    }

    public Integer getRepairStatus() {
        // An unset repairStatus reads as 0, which is also the listed code for the
        // pending-confirmation state, so absence and that real state look the same to callers.
        return repairStatus==null?0:repairStatus;
    }

    public void setRepairStatus(Integer repairStatus) {
        this.repairStatus = repairStatus;
    }

    public Integer getStatus() {
        // Likewise a null status reads as 0, matching the first listed state, while -1 (cancelled)
        // only appears if it was explicitly set.
        return status==null?0:status;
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

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
