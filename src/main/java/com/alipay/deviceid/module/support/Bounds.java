/*
 * Mutable rectangle edges; width is right minus left (left 10, right 30 gives 20), and height is
 * bottom minus top.
 */
package com.alipay.deviceid.module.support;

public class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public int width() {
        return this.right - this.left;
    }

    public int height() {
        return this.bottom - this.top;
    }
}
