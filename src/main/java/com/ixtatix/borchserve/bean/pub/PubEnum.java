/*
 * Mutable name and value pair for a dictionary item. A null value reads as 0, so an unset item and
 * an item with value 0 look the same.
 */
package com.ixtatix.borchserve.bean.pub;

/**
 * 字典项
 */
public class PubEnum {

    /** 名称 */
    private String name;
    /** 值 */
    private Integer val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVal() {
        return val == null ? 0 : val;
    }

    public void setVal(Integer val) {
        this.val = val;
    }
}
