/*
 * Read-only controller model option. A null id reads as 0, and a null hasCollector reads as false.
 */
package com.ixtatix.borchserve.bean.order.select;

/**
 * 控制器型号
 */
public class ControllerModel {

    /** ID */
    private Long id;
    /** 型号 */
    private String controlModel;
    /** 是否带采集器 */
    private Boolean hasCollector;

    public Long getId() {
        return id == null ? 0L : id;
    }

    public String getControlModel() {
        return controlModel;
    }

    /**
     * Never returns null, so the result can be unboxed directly in an if.
     */
    public Boolean getHasCollector() {
        return hasCollector == null ? false : hasCollector;
    }
}
