/*
 * Empty final class with no fields or methods.
 */
package com.alipay.deviceid.module.support;

public final class PlaceholderHolder {
}
