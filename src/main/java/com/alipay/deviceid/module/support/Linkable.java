/*
 * Declares a single method that points an object at the next Linkable, letting instances form a
 * chain.
 */
package com.alipay.deviceid.module.support;

/**
 * 可链路对象
 */
public interface Linkable {
    void setNext(Linkable next);
}
