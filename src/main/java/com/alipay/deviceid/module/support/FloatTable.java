/*
 * Reads 4-byte float elements from a flatbuffer vector in a ByteBuffer: addFloat sets the vector
 * position and buffer, and getFloat then reads an element by index.
 */
package com.alipay.deviceid.module.support;

import java.nio.ByteBuffer;

public final class FloatTable extends androidx.emoji2.text.flatbuffer.BaseVector {
    public FloatTable addFloat(int i, ByteBuffer byteBuffer) {
        __reset(i, 4, byteBuffer);
        return this;
    }

    public float getFloat(int i) {
        return bb.getFloat(__element(i));
    }
}
