/*
 * Declares an empty final class with no fields or methods.
 */
package com.alipay.deviceid.module.support;

public final class Placeholder3 {
}
