package com.alipay.deviceid.module.support;

/**
 * One of the descriptors a Describable lists; its callers read nothing from it.
 */
public interface Descriptor<T> {
}
