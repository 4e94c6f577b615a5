package com.ixtatix.borchserve.util;

/**
 * 版本号工具
 */
public class VersionUtil {

    /**
     * 按点分的数字逐段比较版本号
     * @return v1 较旧为 -1，相同为 0，较新为 1
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
