/*
 * Immutable event that holds only the class of the screen meant to close.
 */
package com.ixtatix.borchserve.event;

/**
 * 通知目标界面关闭
 */
public class EFinishActivity {

    private final Class<?> targetCls;

    public EFinishActivity(Class<?> targetCls) {
        this.targetCls = targetCls;
    }

    public Class<?> getTargetCls() {
        return targetCls;
    }
}
