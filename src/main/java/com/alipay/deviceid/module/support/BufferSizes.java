/*
 * Three fixed buffer sizes, all powers of two, largest first.
 */
package com.alipay.deviceid.module.support;

public final class BufferSizes {

    public static final int LARGE_BUFFER_SIZE = 8192;

    public static final int MEDIUM_BUFFER_SIZE = 4096;

    public static final int SMALL_BUFFER_SIZE = 512;
}
