/*
 * Final class with no fields or methods; it carries no state or behaviour.
 */
package com.alipay.deviceid.module.support;

public final class EmptyPlaceholder {
}
