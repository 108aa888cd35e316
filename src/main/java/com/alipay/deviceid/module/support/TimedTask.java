/*
 * Abstract task whose only contract is to report a delay in milliseconds.
 */
package com.alipay.deviceid.module.support;

public abstract class TimedTask {
    public abstract long getDelayMillis();
}
