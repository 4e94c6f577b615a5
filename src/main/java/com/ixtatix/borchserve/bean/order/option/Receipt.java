/*
 * Records one action on a bill, such as a collection, with its result flag, description and create
 * and update times. The id, billId, act and remitResult getters report 0 for missing values, and
 * string getters return null as stored.
 */
package com.ixtatix.borchserve.bean.order.option;

public class Receipt {

    /** ID */
    private Long id;
    /** 收款结果 | 0--否|1--是*/
    private Integer remitResult;
    /** 动作类型 | 1--收款*/
    private Integer act;
    /** 创建时间 */
    private String createDate;
    /** 记录说明 */
    private String content;
    /** 更新时间 */
    private String modifyDate;
    /** 单号ID */
    private Long billId;

    public Long getId() {
        return id==null?0:id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Long getBillId() {
        return billId==null?0:billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Integer getAct() {
        return act==null?0:act;
    }

    public void setAct(Integer act) {
        this.act = act;
    }

    public Integer getRemitResult() {
        // A missing remitResult reads as 0, the same as an explicit "no" under the field's codes,
        // so callers cannot tell an unrecorded result from a negative one.
        return remitResult==null?0:remitResult;
    }

    public void setRemitResult(Integer remitResult) {
        this.remitResult = remitResult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
