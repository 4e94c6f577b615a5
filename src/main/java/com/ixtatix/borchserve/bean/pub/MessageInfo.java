/*
 * Read-only message text and time, both returned as stored and possibly null.
 */
package com.ixtatix.borchserve.bean.pub;

/**
 * 系统消息
 */
public class MessageInfo {

    /** 内容 */
    private String content;
    /** 时间 */
    private String createDate;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
