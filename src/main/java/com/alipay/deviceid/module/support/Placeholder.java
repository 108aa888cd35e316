/*
 * Empty final class with no members; it holds no state or behavior.
 */
package com.alipay.deviceid.module.support;

public final class Placeholder {
}
