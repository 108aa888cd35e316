/*
 * Wraps a service response as an int code, an int success value, a message and a payload of type
 * T. The message and payload are reached through getMsg/setMsg and getResult/setResult, names that
 * differ from the message and data fields.
 */
package com.lanrelio.mobile.ai.main.meta;

public class DataResponse<T> {

    private int code;
    private int success;
    private String message;

    private T data;


    public int getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public T getResult() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.data = result;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
