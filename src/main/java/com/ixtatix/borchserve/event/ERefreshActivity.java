/*
 * Event naming a target class plus a key-value map of extras. Receivers match on the class and
 * read the extras by key.
 */
package com.ixtatix.borchserve.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知目标界面（Activity 或 Fragment）刷新，可带参数
 */
public class ERefreshActivity {

    private final Class<?> targetCls;
    private final Map<String, Object> params = new HashMap<>();

    public ERefreshActivity(Class<?> targetCls) {
        this.targetCls = targetCls;
    }

    public Class<?> getTargetCls() {
        return targetCls;
    }

    /**
     * Putting the same key twice keeps only the last value.
     */
    public void setParams(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns null for a key that was never set.
     */
    public Object getParam(String key) {
        return params.get(key);
    }
}
