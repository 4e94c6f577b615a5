package com.module.util.lang;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null或空串 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
