/*
 * Serializable record of one picked photo, holding an integer id and a path, so lists of it can
 * travel in Intents and Bundles.
 */
package com.common.gallery.model;

import java.io.Serializable;

/**
 * 一张图片：编号与路径（本地文件或网址）
 */
public class PhotoInfo implements Serializable {

    private int photoId;
    private String photoPath;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
