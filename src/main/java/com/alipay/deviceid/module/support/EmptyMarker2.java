/*
 * An interface with no members, so implementing it adds only a type.
 */
package com.alipay.deviceid.module.support;

public interface EmptyMarker2 {
}
