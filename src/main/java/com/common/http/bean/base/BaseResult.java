/*
 * The fields have no setters and are filled by Gson reflection; result holds the payload of type
 * T.
 */
package com.common.http.bean.base;

/**
 * 接口返回包装：{type, message, result}，type 为 "success" 表示成功
 */
public class BaseResult<T> {

    private String type;
    private String message;
    private T result;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
