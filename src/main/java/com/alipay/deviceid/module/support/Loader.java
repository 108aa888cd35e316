/*
 * Generic loader contract: load takes a typed LoadRequest and returns a T.
 */
package com.alipay.deviceid.module.support;

public interface Loader<T> {
    T load(LoadRequest<T> params);
}
