/*
 * Empty marker interface; implementing it adds no methods to a class.
 */
package com.alipay.deviceid.module.support;

public interface Marker4 {
}
