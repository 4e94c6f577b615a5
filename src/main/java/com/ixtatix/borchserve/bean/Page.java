/*
 * Holds one page of results along with the total page count, and reports a count that was never
 * set as 0.
 */
package com.ixtatix.borchserve.bean;

import java.util.List;

/**
 * 分页结果
 */
public class Page<T> {

    /** 当前页数据 */
    private List<T> content;
    /** 总页数 */
    private Integer totalPages;

    public List<T> getContent() {
        return content;
    }

    public Integer getTotalPages() {
        return totalPages == null ? 0 : totalPages;
    }
}
