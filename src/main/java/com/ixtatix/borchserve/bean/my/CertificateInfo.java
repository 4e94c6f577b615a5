/*
 * Mutable set of personal and company certification fields, filled in through setters. It is
 * Serializable, so the whole object can go into an Intent or a Bundle. Only getCerType substitutes
 * a default for null. Every other getter returns the raw field, so unset Long, Integer and Double
 * values come back as null, and unset strings come back as null.
 */
package com.ixtatix.borchserve.bean.my;

import java.io.Serializable;

/**
 * 认证资料：提交认证时整体作为请求体
 */
public class CertificateInfo implements Serializable {

    /** 真实姓名 */
    private String username;
    /** 手机 */
    private String mobile;
    /** 身份证号 */
    private String cardNo;
    /** 所在地区ID */
    private Long regionId;
    /** 详细地址 */
    private String address;
    /** 本人照片 */
    private String photo;
    /** 身份证正面 */
    private String cardpositivePath;
    /** 身份证反面 */
    private String cardbackPath;
    /** 人员类型 */
    private Integer cate;
    /** 服务类型，逗号分隔 */
    private String serviceCate;
    /** 资质证书，逗号分隔 */
    private String ccie;
    /** 工作年限 */
    private Double workingYear;
    /** 认证类型 0个人 1企业 */
    private Integer cerType;
    /** 企业性质 */
    private Integer companyNature;
    /** 公司名称 */
    private String companyName;
    /** 公司税号 */
    private String companyTax;
    /** 公司所在地区ID */
    private Long companyAreaId;
    /** 公司地址 */
    private String companyAddress;
    /** 营业执照 */
    private String busiLicense;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns null when no region was set. Unboxing the result into a long without a check throws
     * NullPointerException.
     */
    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Holds the string exactly as it was set; no format check is made on it.
     */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCardpositivePath() {
        return cardpositivePath;
    }

    public void setCardpositivePath(String cardpositivePath) {
        this.cardpositivePath = cardpositivePath;
    }

    public String getCardbackPath() {
        return cardbackPath;
    }

    public void setCardbackPath(String cardbackPath) {
        this.cardbackPath = cardbackPath;
    }

    public Integer getCate() {
        return cate;
    }

    public void setCate(Integer cate) {
        this.cate = cate;
    }

    /**
     * The setter takes the joined string as it is, without checking separators or duplicate
     * entries.
     */
    public String getServiceCate() {
        return serviceCate;
    }

    public void setServiceCate(String serviceCate) {
        this.serviceCate = serviceCate;
    }

    public String getCcie() {
        return ccie;
    }

    public void setCcie(String ccie) {
        this.ccie = ccie;
    }

    /**
     * A Double, so a fractional value such as 1.5 fits. Returns null when never set.
     */
    public Double getWorkingYear() {
        return workingYear;
    }

    public void setWorkingYear(Double workingYear) {
        this.workingYear = workingYear;
    }

    /**
     * A null cerType reads as 0. An object built without calling setCerType therefore reports 0
     * here, while the stored field stays null.
     */
    public Integer getCerType() {
        return cerType == null ? 0 : cerType;
    }

    /**
     * Passing null clears the field, and getCerType then reports 0 again.
     */
    public void setCerType(Integer cerType) {
        this.cerType = cerType;
    }

    public Integer getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(Integer companyNature) {
        this.companyNature = companyNature;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTax() {
        return companyTax;
    }

    public void setCompanyTax(String companyTax) {
        this.companyTax = companyTax;
    }

    /**
     * Unlike getCerType, this returns null until set, so check it before unboxing.
     */
    public Long getCompanyAreaId() {
        return companyAreaId;
    }

    public void setCompanyAreaId(Long companyAreaId) {
        this.companyAreaId = companyAreaId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getBusiLicense() {
        return busiLicense;
    }

    public void setBusiLicense(String busiLicense) {
        this.busiLicense = busiLicense;
    }
}
