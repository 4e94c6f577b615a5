/*
 * Carries installation and repair order counts plus a total fee. Getters report 0 for any unset
 * field while setters store null as given, so a reported 0 may mean either zero or absent.
 */
package com.ixtatix.borchserve.bean.my;

public class OrderNum {

    /** 安装单量 */
    private Integer installBills;
    /** 维修单量 */
    private Integer repairBills;
    /** 总费用（元） */
    private Integer total;

    public Integer getInstallBills() {
        return installBills==null?0:installBills;
    }

    public void setInstallBills(Integer installBills) {
        this.installBills = installBills;
    }

    public Integer getTotal() {
        return total==null?0:total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getRepairBills() {
        return repairBills==null?0:repairBills;
    }

    public void setRepairBills(Integer repairBills) {
        this.repairBills = repairBills;
    }

}
