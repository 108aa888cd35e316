/*
 * Collects named numeric constants. The two long values are negative, -1 and -2, so they differ
 * from each other and from any non-negative value.
 */
package com.alipay.deviceid.module.support;

public final class NumericConstants {
    public static final int BUFFER_SIZE = 128;
    public static final int DEFAULT_LEVEL = 7;
    public static final int MAX_BYTE = 127;
    public static final long UNSET_TIMESTAMP = -1;
    public static final long ABSENT_TOKEN = -2L;
}
