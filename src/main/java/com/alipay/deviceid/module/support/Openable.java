/*
 * Declares something that can be opened, closed and asked whether open.
 */
package com.alipay.deviceid.module.support;

/**
 * 可开合的
 */
public interface Openable {
    boolean isOpen();
    void open();
    void close();
}
