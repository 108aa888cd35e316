/*
 * Interface with no members, so implementing it only tags a type.
 */
package com.alipay.deviceid.module.support;

public interface Marker3 {
}
