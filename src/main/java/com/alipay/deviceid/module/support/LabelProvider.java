/*
 * Supplies a text label for whatever implements it.
 */
package com.alipay.deviceid.module.support;

public interface LabelProvider {
    String getLabel();
}
