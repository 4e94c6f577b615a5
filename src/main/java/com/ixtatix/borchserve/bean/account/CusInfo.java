/*
 * Adds read-only account, certification status and display-name fields on top of the mutable
 * CertificateInfo fields.
 */
package com.ixtatix.borchserve.bean.account;

import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.my.CertificateInfo;

/**
 * 用户资料：认证资料加上账号、认证状态与各项名称
 */
public class CusInfo extends CertificateInfo {

    /** 账号 */
    private String account;
    /** 认证状态 1待认证 2审核中 3已认证 4认证失败 */
    private Integer status;
    /** 所在地区 */
    private String areaName;
    /** 人员类型名称 */
    private String cateName;
    /** 服务类型名称 */
    private String serviceCateName;
    /** 企业性质名称 */
    private String companyNatureName;
    /** 公司所在地区 */
    private String companyAreaName;

    public String getAccount() {
        return account;
    }

    public Integer getStatus() {
        // A null status falls back to Params.CUS_CERTIFICATION_TO rather than 0, so this getter
        // always returns a non-null value.
        return status == null ? Params.CUS_CERTIFICATION_TO : status;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCateName() {
        return cateName;
    }

    public String getServiceCateName() {
        return serviceCateName;
    }

    public String getCompanyNatureName() {
        return companyNatureName;
    }

    public String getCompanyAreaName() {
        return companyAreaName;
    }
}
