/*
 * Holds two pending counts. Each getter turns a missing (null) count into 0, so callers can add or
 * display counts without null checks.
 */
package com.ixtatix.borchserve.bean.message;

public class MessageNum {

    /** 待派工数量(个) */
    private Integer dispatch;
    /** 待确认数量(个) */
    private Integer check;

    public Integer getDispatch() {
        return dispatch==null?0:dispatch;
    }

    public void setDispatch(Integer dispatch) {
        this.dispatch = dispatch;
    }

    public Integer getCheck() {
        return check==null?0:check;
    }

    public void setCheck(Integer check) {
        this.check = check;
    }
}
