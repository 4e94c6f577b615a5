/*
 * Carries the gallery options into the built config. The built object holds one value, the
 * multi-select limit, which GalleryFinal.openGalleryMuti uses as an upper bound on the count the
 * caller asks for.
 */
package com.common.gallery;

/**
 * 功能配置；多选上限用于多选相册，其余选项由系统相机与相册自行处理
 */
public class FunctionConfig {

    /**
     * This is the upper bound on how many picks a multi-select returns. For example, a request for
     * 20 with this set to 9 yields at most 9.
     */
    private final int mutiSelectMaxSize;

    private FunctionConfig(Builder builder) {
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
    }

    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        /**
         * Defaults to 9 when setMutiSelectMaxSize is never called. No range check is made, so a
         * value of 0 or below makes every multi-select keep no photos and answer with an error.
         */
        private int mutiSelectMaxSize = 9;

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            return this;
        }

        /**
         * The value is stored unchanged; GalleryFinal applies it with Math.min when a multi-select
         * is opened.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            this.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setCropHeight(int height) {
            return this;
        }

        public Builder setCropWidth(int width) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
