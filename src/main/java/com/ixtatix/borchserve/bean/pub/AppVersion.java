/*
 * Read-only version record holding version strings, a description and two links. Every getter
 * returns the raw string, so any of them may be null, and no version comparison happens here.
 */
package com.ixtatix.borchserve.bean.pub;

/**
 * 应用版本
 */
public class AppVersion {

    /** 版本号 */
    private String version;
    /** 须强制升级的版本 */
    private String skipUpdateMinVersion;
    /** 版本说明 */
    private String versionDesc;
    /** 详情地址 */
    private String detailUrl;
    /** 下载地址 */
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getSkipUpdateMinVersion() {
        return skipUpdateMinVersion;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
