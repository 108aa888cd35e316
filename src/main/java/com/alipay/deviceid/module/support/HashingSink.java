/*
 * Declares a sink that accepts primitives, byte arrays or ranges, byte buffers, characters,
 * character sequences and funnelled objects, then yields a HashCode through hash. Each put method
 * returns the sink, so writes can be chained, and the return value may be ignored.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 哈希汇2
 */
@Beta
@CanIgnoreReturnValue
public interface HashingSink extends PrimitiveWriter {

    HashingSink putBoolean(boolean b);

    HashingSink putByte(byte b);

    HashingSink putShort(short s);

    HashingSink putInt(int i);

    HashingSink putLong(long l);

    HashingSink putFloat(float f);

    HashingSink putDouble(double d);

    HashingSink putBytes(byte[] bytes);

    HashingSink putBytesRange(byte[] bytes, int off, int len);

    HashingSink putByteBuffer(ByteBuffer buffer);

    @CanIgnoreReturnValue
    HashingSink putChar(char c);

    @CanIgnoreReturnValue
    HashingSink putCharSequence(CharSequence charSequence);

    HashingSink putCharSequenceWithCharset(CharSequence charSequence, Charset charset);

    @CanIgnoreReturnValue
    <T> HashingSink putObject(T instance, com.google.common.hash.Funnel<? super T> funnel);

    com.google.common.hash.HashCode hash();

    /**
     * Redeclared here only to carry the Deprecated mark; the hash of the written data comes
     * through hash instead.
     */
    @Deprecated
    @Override
    int hashCode();
}
