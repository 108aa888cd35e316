package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 多类别键
 */
public class MultiClassKey {
    /**
     * These fields are mutable so one instance can be reused as a lookup key. Changing them while
     * the key sits in a hash map breaks lookups.
     */
    private Class<?> first;
    private Class<?> second;
    private Class<?> third;

    /**
     * Empty constructor for re-use.
     */
    public MultiClassKey() {
        // Do nothing.
    }

    /**
     * @param first  the first (non-null) class
     * @param second the second (non-null) class
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        set(first, second);
    }

    /**
     * Only third may be null.
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second,
                         @Nullable Class<?> third) {
        setAll(first, second, third);
    }

    /**
     * Sets the classes this object should represent.
     *
     * @param first  the first (non-null) class represented.
     * @param second the second (non-null) class represented.
     */
    public void set(
            @NonNull Class<?> first,
            @NonNull Class<?> second
    ) {
        // Resets third to null, so a reused three-class key does not keep a stale third class.
        setAll(first, second, null);
    }

    /**
     * Sets the classes this object should represent.
     *
     * @param first  the first (non-null) class represented.
     * @param second the second (non-null) class represented.
     * @param third  the third class represented.
     */
    public void setAll(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        // first and second are assumed non-null. A key that was never set throws
        // NullPointerException here.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        return com.bumptech.glide.util.Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        // Example: with a null third, the hash is 31 * (31 * h(first) + h(second)) + 0.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // third is left out, so keys differing only in third print the same.
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
