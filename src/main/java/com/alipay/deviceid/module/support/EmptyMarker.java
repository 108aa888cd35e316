/*
 * Declares a final class with no members.
 */
package com.alipay.deviceid.module.support;

public final class EmptyMarker {
}
