/*
 * Int-backed value class with Kotlin-style inline helpers. The static *Impl methods work on the
 * raw int, the instance overrides pass the stored value to them, and box/unboxImpl convert between
 * raw and boxed forms. Two further helpers test the lowest two bits of a raw value.
 */
package com.alipay.deviceid.module.support;

import kotlin.jvm.JvmInline;

@JvmInline
public final class ProcessResult {

    private final int value;

    private ProcessResult(int value) {
        this.value = value;
    }

    public final int unboxImpl() {
        return value;
    }

    @Override
    public String toString() {
        return toStringImpl(value);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(value);
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(value, other);
    }

    /**
     * Identity on the raw value: there is no validation, so every int is a legal ProcessResult.
     */
    public static int constructorImpl(int i) {
        return i;
    }

    public static final ProcessResult box(int i) {
        return new ProcessResult(i);
    }

    /**
     * Equal only to another ProcessResult with the same value. A raw Integer holding the same
     * number compares unequal.
     */
    public static boolean equalsImpl(int i, Object obj) {
        if (!(obj instanceof ProcessResult)) {
            return false;
        }
        return i == ((ProcessResult) obj).unboxImpl();
    }

    public static final boolean equalsImpl0(int i, int i2) {
        return i == i2;
    }

    /**
     * The hash is the value itself, for example 7 hashes to 7, which keeps it consistent with
     * equalsImpl.
     */
    public static int hashCodeImpl(int i) {
        return i;
    }

    public static String toStringImpl(int i) {
        return "ProcessResult(value=" + i + ")";
    }

    /**
     * Example: raw 3 sets both flags, 2 sets only flag 2, 1 only flag 1, and 0 neither.
     */
    public static final boolean isFlag1Set(int i) {
        return (i & 1) != 0;
    }

    public static final boolean isFlag2Set(int i) {
        return (i & 2) != 0;
    }
}
