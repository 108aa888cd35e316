/*
 * Contract for a displayed item: callers push placement, sizing and label in, and read position
 * and text back.
 */
package com.alipay.deviceid.module.support;

public interface ItemDisplay {
    void setIndex(int index);

    void setCount(int count);

    void setScale(float scale);

    void setSize(int width, int height);

    long getPosition();

    void setLabel(String label);

    String getTitle();

    String getSubtitle();
}
