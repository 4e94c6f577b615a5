/*
 * Holds the settings the gallery reads through GalleryFinal: an application context, the caller's
 * image loader, the folders for camera shots and copied picks, and the function options. A Builder
 * collects them, and build() copies them into final fields, so a built config does not change
 * afterwards. The getters are package-private, so only classes in this package read them.
 */
package com.common.gallery;

import android.content.Context;

import java.io.File;

/**
 * 相册核心配置：上下文、图片加载、拍照与缓存目录
 */
public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final File takePhotoFolder;
    private final File editPhotoCacheFolder;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
        this.imageLoader = builder.imageLoader;
        this.takePhotoFolder = builder.takePhotoFolder;
        this.editPhotoCacheFolder = builder.editPhotoCacheFolder;
        this.functionConfig = builder.functionConfig;
    }

    Context getContext() {
        return context;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    File getEditPhotoCacheFolder() {
        return editPhotoCacheFolder;
    }

    FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        /**
         * Null until set. GalleryActivity calls mkdirs on it and creates camera files in it, so it
         * must be set before openCamera is used.
         */
        private File takePhotoFolder;
        /**
         * The same rule holds for gallery picks, which are copied into this folder.
         */
        private File editPhotoCacheFolder;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            // Only the application context is kept, because GalleryFinal holds the built config in
            // a static field, and an activity kept there would outlive its screen.
            this.context = context.getApplicationContext();
            this.imageLoader = imageLoader;
        }

        public Builder setTakePhotoFolder(File folder) {
            this.takePhotoFolder = folder;
            return this;
        }

        public Builder setEditPhotoCacheFolder(File folder) {
            this.editPhotoCacheFolder = folder;
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig config) {
            this.functionConfig = config;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
