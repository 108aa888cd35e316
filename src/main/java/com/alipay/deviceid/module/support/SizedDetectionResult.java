/*
 * ZXing DetectorResult that also carries a width, a height and a mirrored flag. All three are
 * fixed at construction, while the bit matrix and points go to the superclass.
 */
package com.alipay.deviceid.module.support;

public final class SizedDetectionResult extends com.google.zxing.common.DetectorResult {
    private final int width;
    private final int height;
    private final boolean mirrored;

    public SizedDetectionResult(com.google.zxing.common.BitMatrix bits, com.google.zxing.ResultPoint[] points, boolean mirrored, int width, int height) {
        super(bits, points);
        this.mirrored = mirrored;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
