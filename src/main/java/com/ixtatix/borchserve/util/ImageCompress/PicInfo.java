package com.ixtatix.borchserve.util.ImageCompress;

/**
 * 待压缩的图片：名称与本地路径
 */
public class PicInfo {

    /** 名称 */
    private String name;
    /** 本地路径 */
    private String path;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
