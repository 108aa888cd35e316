package com.alipay.deviceid.module.x;

/**
 * The constraint set a {@link WidgetState} reports; its callers read no member of it.
 */
public interface WidgetConstraints {
}
