/*
 * Pulls the end of an int or long progression back by a remainder computed from start, end and the
 * step's magnitude, comparing values as unsigned. Positive and negative steps mirror each other, a
 * zero step is rejected, and both widths share one pattern through a private helper.
 */
package com.alipay.deviceid.module.support;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class ProgressionUtilKt {

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static int coerceProgressionEnd(int start, int end, int step) {
        if (step > 0) {
            // If start is already at or past end nothing changes; otherwise, for start 0, end 10,
            // step 3, the helper gives 10 rem 3 minus 0 rem 3 = 1, and end becomes 9.
            return UnsignedMath.compareUnsigned(start, end) >= 0 ? end : kotlin.d0.h(end - progressionLastElement(end, start, kotlin.d0.h(step)));
        } else if (step < 0) {
            // For a negative step the argument order and sign flip: the remainder of start minus
            // end under the step's magnitude is added to end.
            return UnsignedMath.compareUnsigned(start, end) <= 0 ? end : kotlin.d0.h(end + progressionLastElement(start, end, kotlin.d0.h(-step)));
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static long coerceProgressionEndLong(long start, long end, long step) {
        if (step > 0L) {
            return UnsignedMath.compareUnsigned(start, end) >= 0 ? end : kotlin.f0.h(end - progressionLastElementLong(end, start, kotlin.f0.h(step)));
        } else if (step < 0L) {
            return UnsignedMath.compareUnsigned(start, end) <= 0 ? end : kotlin.f0.h(end + progressionLastElementLong(start, end, kotlin.f0.h(-step)));
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    // Unsigned (a - b) mod modulus
    private static int progressionLastElement(int a, int b, int modulus) {
        int aMod = UnsignedMath.remainderUnsigned(a, modulus);
        int bMod = UnsignedMath.remainderUnsigned(b, modulus);
        int compare = UnsignedMath.compareUnsigned(aMod, bMod);
        int diff = kotlin.d0.h(aMod - bMod);
        // When aMod is unsigned-smaller than bMod the raw difference has wrapped, so modulus is
        // added to bring it back into range.
        return compare < 0 ? kotlin.d0.h(diff + modulus) : diff;
    }

    // Unsigned (a - b) mod modulus
    private static long progressionLastElementLong(long a, long b, long modulus) {
        long aMod = UnsignedMath.remainderUnsigned(a, modulus);
        long bMod = UnsignedMath.remainderUnsigned(b, modulus);
        int compare = UnsignedMath.compareUnsigned(aMod, bMod);
        long diff = kotlin.f0.h(aMod - bMod);
        return compare < 0 ? kotlin.f0.h(diff + modulus) : diff;
    }
}
