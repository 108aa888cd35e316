/*
 * Empty marker interface with no members to implement.
 */
package com.alipay.deviceid.module.support;

public interface Marker2 {
}
