/*
 * Read-only region entry. A null id reads as 0.
 */
package com.ixtatix.borchserve.bean.pub;

/**
 * 省市区
 */
public class Province {

    /** ID */
    private Long id;
    /** 名称 */
    private String name;

    public Long getId() {
        return id == null ? 0L : id;
    }

    public String getName() {
        return name;
    }
}
