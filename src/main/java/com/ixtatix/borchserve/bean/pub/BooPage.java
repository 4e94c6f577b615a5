/*
 * Serializable launch-page record with an image path and a date range held as plain strings.
 * Nothing here parses or checks the dates.
 */
package com.ixtatix.borchserve.bean.pub;

import java.io.Serializable;

/**
 * 启动页
 */
public class BooPage implements Serializable {

    /** 图片路径 */
    private String path;
    /** 开始日期 yyyy-MM-dd */
    private String startTime;
    /** 结束日期 yyyy-MM-dd */
    private String endTime;

    public String getPath() {
        return path;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
