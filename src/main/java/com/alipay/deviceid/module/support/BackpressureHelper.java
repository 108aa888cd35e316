package com.alipay.deviceid.module.support;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Request accounting helpers with overflow protection.
 */
public final class BackpressureHelper {
    private BackpressureHelper() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Adds two long values and caps the result at Long.MAX_VALUE.
     * @param a the first value
     * @param b the second value
     * @return the result or Long.MAX_VALUE if overflow happens
     */
    public static long addCap(long a, long b) {
        // The check assumes both values are non-negative, so overflow wraps to a negative value.
        // Example: MAX_VALUE + 1 wraps to MIN_VALUE and is capped to MAX_VALUE.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Multiplies two long values and caps the result at Long.MAX_VALUE.
     * @param a the first value
     * @param b the second value
     * @return the result or Long.MAX_VALUE if overflow happens
     */
    public static long multiplyCap(long a, long b) {
        long u = a * b;
        // If neither value uses bit 31 or above, the product is below 2^62 and cannot overflow, so
        // the division test is skipped.
        if (((a | b) >>> 31) != 0) {
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }

    /**
     * Concurrent subtraction bound to 0.
     *
     * @param requested the atomic long keeping track of requests
     * @param n the delta to subtract
     * @return value after subtraction or zero
     */
    public static long produced(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            // MAX_VALUE means unbounded and is never decremented.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = r - n;
            // Producing more than was requested is reported to RxJavaPlugins, and the count is
            // clamped to 0.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
        return u;
    }

    /**
     * Works like produced, but MIN_VALUE is also left unchanged and returned.
     */
    public static long producedChecked(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = r - n;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
        return u;
    }

    /**
     * Concurrent addition bound to Long.MAX_VALUE.
     *
     * @param requested atomic long keeping track of requests
     * @param n delta to add
     * @return value before addition or Long.MAX_VALUE
     */
    public static long addCapped(AtomicLong requested, long n) {
        long r, u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = addCap(r, n);
        } while (!requested.compareAndSet(r, u));

        // Returns the value before the addition, not after.
        return r;
    }

    /**
     * Works like addCapped, but MIN_VALUE is also left unchanged and returned.
     */
    public static long addCappedChecked(AtomicLong requested, long n) {
        long r, u;
        do {
            r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = addCap(r, n);
        } while (!requested.compareAndSet(r, u));

        return r;
    }
}
