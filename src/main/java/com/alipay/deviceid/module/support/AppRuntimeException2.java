/*
 * Unchecked exception that only carries a detail message, with no cause.
 */
package com.alipay.deviceid.module.support;

public class AppRuntimeException2 extends RuntimeException {

    public AppRuntimeException2(String detailMessage) {
        super(detailMessage);
    }
}
