/*
 * Wraps a ZXing LuminanceSource and reports every luminance value inverted, so dark-on-light codes
 * read as light-on-dark and the reverse. Cropping and rotation are done by the wrapped source, and
 * the result is wrapped again so it stays inverted. Calling invert unwraps the source instead of
 * adding another layer.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.LuminanceSource;

public final class InvertedLuminanceSource extends LuminanceSource {
    private final LuminanceSource delegate;

    public InvertedLuminanceSource(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.delegate = source;
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        return new InvertedLuminanceSource(this.delegate.crop(left, top, width, height));
    }

    @Override
    public byte[] getMatrix() {
        // A new array is built for the result, and the delegate's matrix is only read, never
        // written.
        byte[] matrix = this.delegate.getMatrix();
        int area = getWidth() * getHeight();
        byte[] inverted = new byte[area];
        for (int i = 0; i < area; i++) {
            // Masking with 255 turns the signed byte into 0 to 255 before subtracting; for
            // example, byte -1 reads as 255 and becomes 0, while 0 becomes 255 and is stored as
            // byte -1.
            inverted[i] = (byte) (255 - (matrix[i] & 255));
        }
        return inverted;
    }

    @Override
    public byte[] getRow(int y, byte[] buffer) {
        // The inversion happens in place in the row returned by the delegate, which may be the
        // caller's buffer.
        byte[] row = this.delegate.getRow(y, buffer);
        int width = getWidth();
        for (int i = 0; i < width; i++) {
            row[i] = (byte) (255 - (row[i] & 255));
        }
        return row;
    }

    @Override
    public LuminanceSource invert() {
        // Inverting twice returns the original source rather than a doubly wrapped one.
        return this.delegate;
    }

    @Override
    public boolean isCropSupported() {
        return this.delegate.isCropSupported();
    }

    @Override
    public boolean isRotateSupported() {
        return this.delegate.isRotateSupported();
    }

    @Override
    public LuminanceSource rotateCounterClockwise() {
        return new InvertedLuminanceSource(this.delegate.rotateCounterClockwise());
    }

    @Override
    public LuminanceSource rotateCounterClockwise45() {
        return new InvertedLuminanceSource(this.delegate.rotateCounterClockwise45());
    }
}
