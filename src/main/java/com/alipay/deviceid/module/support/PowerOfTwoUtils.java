/*
 * Bit-trick helpers for powers of two; the class cannot be instantiated.
 */
package com.alipay.deviceid.module.support;

public final class PowerOfTwoUtils {

  private PowerOfTwoUtils() {
    throw new IllegalStateException("No instances!");
  }

  public static int nextPowerOfTwo(int i) {
    // For 5: i - 1 = 4 has 29 leading zeros, so the result is 1 << 3 = 8.
    return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
  }

  public static boolean isPowerOfTwo(int i) {
    return (i & (i - 1)) == 0;
  }
}
