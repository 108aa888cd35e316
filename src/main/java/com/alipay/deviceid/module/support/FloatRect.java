/*
 * Mutable float rectangle whose centre getters average opposite edges. For example, left 10 and
 * right 30 give centre x 20.
 */
package com.alipay.deviceid.module.support;

public class FloatRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public final float getCenterX() {
        return (left + right) * 0.5f;
    }

    public final float getCenterY() {
        return (top + bottom) * 0.5f;
    }
}
