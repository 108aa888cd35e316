/*
 * Holds a generic response envelope filled by setters or deserialization, with two spellings for
 * the message (message, msg) and two for the payload (data, result). The getters fall back between
 * each pair, so a caller gets a value whichever spelling the server filled.
 */
package com.lanrelio.libs.android.httpx.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * 响应基类
 */
@Keep
public class BaseResponse<T> {

    /**
     * 请求响应码
     */
    private Integer code;

    /**
     * 请求响应信息
     */
    private String message;

    /**
     * 请求响应信息（备用字段）
     */
    private String msg;

    /**
     * 请求响应数据体
     */
    private T data;

    /**
     * 请求响应数据体（备用字段）
     */
    private T result;

    /**
     * A missing code reads as -1, so ResponseObserver never treats a response without a code as
     * 200.
     */
    public int getCode() {
        return code != null ? code : -1;
    }

    @Nullable
    public T getData() {
        // data wins when both are set, while getResult prefers result, so the two getters can
        // return different objects.
        return data == null ? result : data;
    }

    @Nullable
    public String getMessage() {
        // message wins here and msg wins in getMsg; they differ only when both are non-null.
        return message == null ? msg : message;
    }

    /**
     * msg 为空时返回 message
     */
    @Nullable
    public String getMsg() {
        return msg == null ? message : msg;
    }

    @Nullable
    public T getResult() {
        return result == null ? data : result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
