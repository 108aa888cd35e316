/*
 * Declares a mutable map whose keys are ranges of comparable values. It offers point lookups by
 * key, ascending and descending views of the ranges, the overall span, insertion, removal,
 * replacement and sub-map views over a given range. The DoNotMock annotation directs tests to
 * ImmutableRangeMap or TreeRangeMap instead of mocks.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Range;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * 范围可变图
 * @param <K> 键类型
 * @param <V> 值类型
 */
@Beta
@GwtIncompatible
@DoNotMock("Use ImmutableRangeMap or TreeRangeMap")
public interface MutableRangeMap<K extends Comparable, V> {

    /**
     * Returns null when no stored range contains the key.
     */
    @NullableDecl
    V get(K key);

    Map<Range<K>, V> asMapOfRanges();
    Map<Range<K>, V> asDescendingMapOfRanges();

    /**
     * Returns the matching range and its value as one entry, or null when no range contains the
     * key.
     */
    @NullableDecl
    Map.Entry<Range<K>, V> getEntry(K key);
    Range<K> span();
    void put(Range<K> range, V value);
    void putAll(MutableRangeMap<K,V> rangeMap);

    void clear();
    void remove(Range<K> range);
    void replace(Range<K> range, V value);
    MutableRangeMap<K, V> subRangeMap(Range<K> range);
    @Override
    String toString();
    @Override
    int hashCode();

    @Override
    boolean equals(@NullableDecl Object object);
}
