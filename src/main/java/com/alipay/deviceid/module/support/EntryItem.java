package com.alipay.deviceid.module.support;

/**
 * One entry of an EntryHolder; its callers read nothing from it.
 */
public interface EntryItem<T> {
}
