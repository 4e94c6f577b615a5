/*
 * Read-only customer sub-account with its role, account and mobile number. A null role reads as 0.
 */
package com.ixtatix.borchserve.bean.order.option;

/**
 * 客户子账号
 */
public class CompanyAccount {

    /** 角色 1科长 2厂长 */
    private Integer role;
    /** 账号 */
    private String account;
    /** 手机 */
    private String mobile;

    public Integer getRole() {
        return role == null ? 0 : role;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }
}
