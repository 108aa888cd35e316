package com.alipay.deviceid.module.support;

/**
 * What a ContextCallback receives with its ready context; its callers read nothing from it.
 */
public interface Payload {
}
