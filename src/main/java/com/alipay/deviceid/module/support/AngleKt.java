/*
 * Converts a float angle from radians to degrees by multiplying by 180/π; for example, π/2 gives
 * about 90.
 */
package com.alipay.deviceid.module.support;

import kotlin.PublishedApi;

public final class AngleKt {
   private static final float RAD_TO_DEG = 57.29578F;

   @PublishedApi
   public static final float toDegrees(float radians) {
      return radians * 57.29578F;
   }
}
