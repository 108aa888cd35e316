package com.alipay.deviceid.module.support;

/** The supertype of {@link OptionProvider} (written from it; it uses no members). */
public interface OptionSource<T> {
}
