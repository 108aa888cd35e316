/*
 * Reads 4-byte integer elements from a flatbuffer vector, either as signed ints or as unsigned
 * values widened to long.
 */
package com.alipay.deviceid.module.support;

import java.nio.ByteBuffer;

public final class EmojiMetadataTable extends androidx.emoji2.text.flatbuffer.BaseVector {
    public EmojiMetadataTable initAt(int offset, ByteBuffer byteBuffer) {
        this.__reset(offset, 4, byteBuffer);
        return this;
    }

    public int getIntField(int field) {
        return this.bb.getInt(this.__element(field));
    }

    public long getUnsignedIntField(int field) {
        // The 32-bit mask keeps the value unsigned; for example, -1 becomes 4294967295.
        return (long)this.getIntField(field) & 4294967295L;
    }
}
