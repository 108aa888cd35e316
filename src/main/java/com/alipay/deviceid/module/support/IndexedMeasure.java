/*
 * Immutable record of an integer index paired with float weight and scale values, all fixed at
 * construction.
 */
package com.alipay.deviceid.module.support;

public class IndexedMeasure {
    public final int index;
    public final float weight;
    public final float scale;

    public IndexedMeasure(int index, float weight, float scale) {
        this.index = index;
        this.weight = weight;
        this.scale = scale;
    }

}
