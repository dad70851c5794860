/*
 * Holds the success flag, message and typed data of a response envelope; the private fields have
 * getters and no setters.
 */
package com.pelrilix.xltx.commonhttp;

/**
 * 描述:接口返回的外层数据 {"success":1,"message":"","data":...}
 * success: 1 成功, 0 失败
 */
public class JPHResponseBase<T> {
    private int success;
    private String message;
    private T data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
