/*
 * Theme handle with one shared instance, DARK, that holds no settings.
 */
package com.common.gallery;

/**
 * 界面主题
 */
public class ThemeConfig {

    public static final ThemeConfig DARK = new ThemeConfig();

    private ThemeConfig() {
    }
}
