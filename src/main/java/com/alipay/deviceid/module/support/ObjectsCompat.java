package com.alipay.deviceid.module.support;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Helper for accessing features in {@link java.util.Objects} introduced in API level 19 in a
 * backwards compatible fashion.
 */
public class ObjectsCompat {

    /**
     * The private constructor leaves only static helpers.
     */
    private ObjectsCompat() {
        // This class is not instantiable.
    }

    /**
     * Returns {@code true} if the arguments are equal to each other and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true} is returned and if exactly one
     * argument is {@code null}, {@code false} is returned.  Otherwise, equality is determined by
     * using the {@link Object#equals equals} method of the first argument.
     *
     * @param a an object to compare to {@code b} for equality
     * @param b an object to compare to {@code a} for equality
     * @return {@code true} if the arguments are equal to each other and {@code false} otherwise
     */
    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        // KITKAT is API 19, where java.util.Objects first appears. The fallback repeats the same
        // rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(a, b);
        }
        // a == b covers both-null and same reference. Otherwise a's equals decides, so an
        // asymmetric equals can give different answers when arguments are swapped.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Generates a hash code for a sequence of values.
     * This method is useful for implementing {@link Object#hashCode()} on objects
     * containing multiple fields.  For example, if an object that has three fields,
     * {@code x}, {@code y}, and {@code z}, one could write:
     * <blockquote><pre>
     * &#064;Override public int hashCode() {
     *     return ObjectsCompat.hash(x, y, z);
     * }
     * </pre></blockquote>
     * <p>
     * <b>Warning: When a single object reference is supplied, the returned value does not
     * equal the hash code of that object reference.</b> This value can be computed by
     * calling {@link #hashCodeOf(Object)}.
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     */
    public static int hash(@Nullable Object... values) {
        // Both branches give Arrays.hashCode of the array. Example: hash(x) where x hashes to 5
        // gives 31 + 5 = 36, not 5. A null array gives 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(values);
        }
        return Arrays.hashCode(values);
    }

    /**
     * Returns the hash code of a non-{@code null} argument and 0 for a
     * {@code null} argument.
     *
     * @param o an object
     * @return the hash code of a non-{@code null} argument and 0 for a
     * {@code null} argument
     * @see Object#hashCode
     */
    public static int hashCodeOf(@Nullable Object o) {
        // A null argument yields 0, matching how hash treats a null element.
        return (o != null) ? o.hashCode() : 0;
    }

    /**
     * Checks that the specified object reference is not {@code null}. This
     * method is designed primarily for doing parameter validation in methods
     * and constructors, as demonstrated by the following:
     * <blockquote><pre>
     * public Foo(Bar bar) {
     *     this.bar = ObjectsCompat.requireNonNull(bar);
     * }
     * </pre></blockquote>
     *
     * @param obj the object reference to check for nullity
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable T obj) {
        // Throws NullPointerException without a message when obj is null. Otherwise it returns the
        // same reference.
        Objects.requireNonNull(obj);
        return obj;
    }

    /**
     * Checks that the specified object reference is not {@code null} and
     * throws a customized {@link NullPointerException} if it is. This method
     * is designed primarily for doing parameter validation in methods
     * and constructors with multiple parameters, as demonstrated by the
     * following:
     * <blockquote><pre>
     * public Foo(Bar bar, Baz baz) {
     *     this.bar = ObjectsCompat.requireNonNull(bar, "bar must not be null");
     *     this.baz = ObjectsCompat.requireNonNull(baz, "baz must not be null");
     * }
     * </pre></blockquote>
     *
     * @param obj the object reference to check for nullity
     * @param message detail message to be used in the event that a {@code
     * NullPointerException} is thrown
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    @NonNull
    public static <T> T requireNonNullMessage(@Nullable T obj, @NonNull String message) {
        // message becomes the exception's detail text when obj is null.
        Objects.requireNonNull(obj, message);
        return obj;
    }

    /**
     * Returns the result of calling {@code toString} for a non-{@code null}
     * argument and {@code nullDefault} for a {@code null} argument.
     *
     * @param o an object
     * @param nullDefault string to return if the first argument is {@code null}
     * @return the result of calling {@code toString} for a non-{@code null}
     * argument and {@code nullDefault} for a {@code null} argument
     * @see Object#toString
     */
    @Nullable
    public static String toStringOrDefault(@Nullable Object o, @Nullable String nullDefault) {
        // nullDefault may itself be null, so the result can be null even for a null-tolerant
        // caller.
        return (o != null) ? o.toString() : nullDefault;
    }
}
