/*
 * Reads FlatBuffers vectors of 8-byte longs: wrapBuffer resets the base vector over a buffer, then
 * getLong reads one element.
 */
package com.alipay.deviceid.module.support;

import java.nio.ByteBuffer;

public final class LongFieldReader extends androidx.emoji2.text.flatbuffer.BaseVector {
    public LongFieldReader wrapBuffer(int offset, ByteBuffer buffer) {
        this.__reset(offset, 8, buffer);
        return this;
    }

    public long getLong(int bytePos) {
        // __element scales by the element size, so the argument is an element index; index 3 reads
        // the eight bytes starting at offset + 24.
        return bb.getLong(this.__element(bytePos));
    }
}
