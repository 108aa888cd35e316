package com.alipay.deviceid.module.support;

import com.google.zxing.h;

/**
 * Wraps a luminance source and reports every value as 255 minus the original, e.g. 0 becomes 255
 * and 200 becomes 55.
 */
public final class InvertedLuminanceSource extends h {
    private final h delegate;

    public InvertedLuminanceSource(h source) {
        super(source.e(), source.b());
        this.delegate = source;
    }

    @Override
    public h a(int left, int top, int width, int height) {
        // A crop is wrapped again, so the cropped result stays inverted.
        return new InvertedLuminanceSource(this.delegate.a(left, top, width, height));
    }

    @Override
    public byte[] c() {
        byte[] matrix = this.delegate.c();
        // Reads only width times height bytes, so the delegate's matrix must hold at least that
        // many.
        int area = e() * b();
        byte[] inverted = new byte[area];
        for (int i = 0; i < area; i++) {
            inverted[i] = (byte) (255 - (matrix[i] & 255));
        }
        return inverted;
    }

    @Override
    public byte[] d(int y, byte[] buffer) {
        byte[] row = this.delegate.d(y, buffer);
        int width = e();
        for (int i = 0; i < width; i++) {
            // Inverts the returned row in place instead of copying it.
            row[i] = (byte) (255 - (row[i] & 255));
        }
        return row;
    }

    @Override
    public h f() {
        return this.delegate;
    }

    @Override
    public boolean g() {
        return this.delegate.g();
    }

    @Override
    public boolean h() {
        return this.delegate.h();
    }

    @Override
    public h i() {
        // Rotated results are wrapped again so they stay inverted.
        return new InvertedLuminanceSource(this.delegate.i());
    }

    @Override
    public h j() {
        return new InvertedLuminanceSource(this.delegate.j());
    }
}
