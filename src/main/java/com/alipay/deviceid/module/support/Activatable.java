/*
 * Single-method contract that lets callers ask whether an implementer is currently active.
 */
package com.alipay.deviceid.module.support;

public interface Activatable {

    boolean isActive();

}
