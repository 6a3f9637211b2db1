/*
 * Generic response wrapper holding a status code, a payload of type T and a message. Fields start
 * as 0 and null and are set through setters without checks.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * 公司API的通用返回类：code 为 200 时成功，data 为结果
 */
public class ResultBean<T> {

    private int code;
    private T data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
