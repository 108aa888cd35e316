/*
 * Holds two final, possibly null values and compares pairs field by field with
 * ObjectsCompat.equal.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;



public class Pair<F, S> {

    public final F first;

    public final S second;


    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }


    @NonNull
    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return ObjectsCompat.equal(p.first, first) && ObjectsCompat.equal(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0; equal pairs get equal hashes, and a pair
        // whose two values are swapped gets the same hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
