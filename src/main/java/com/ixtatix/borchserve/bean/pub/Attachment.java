/*
 * Read-only uploaded attachment with a file name and an id. A null id reads as 0.
 */
package com.ixtatix.borchserve.bean.pub;

/**
 * 上传的附件
 */
public class Attachment {

    /** 文件名 */
    private String name;
    /** 附件ID */
    private Long attachmentId;

    public String getName() {
        return name;
    }

    public Long getAttachmentId() {
        return attachmentId == null ? 0L : attachmentId;
    }
}
