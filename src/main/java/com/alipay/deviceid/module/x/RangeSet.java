/*
 * Declares an interface over sets of Guava Range values of a Comparable type C, with no default
 * methods, so an implementation must supply every member. Its methods take a single value, a
 * single Range, another RangeSet or an Iterable of ranges. They return booleans, ranges, range
 * sets or Sets of ranges.
 */
package com.alipay.deviceid.module.x;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Range;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * DoNotMock lets Error Prone flag mocks of this type, and its message points tests to
 * ImmutableRangeSet or TreeRangeSet instead.
 */
@DoNotMock("Use ImmutableRangeSet or TreeRangeSet")
@Beta
@GwtIncompatible
public interface RangeSet<C extends Comparable> {
  boolean a(C value);

  void b(Range<C> range);

  Range<C> c();

  void clear();

  boolean d(RangeSet<C> other);

  void e(Range<C> range);

  /**
   * Declared with NullableDecl, so implementations must accept a null argument.
   */
  @Override
  boolean equals(@NullableDecl Object obj);

  RangeSet<C> f();

  void g(RangeSet<C> other);

  boolean h(Range<C> range);

  @Override
  int hashCode();

  void i(Iterable<Range<C>> ranges);

  boolean isEmpty();

  void j(Iterable<Range<C>> ranges);

  Range<C> k(C value);

  boolean l(Range<C> range);

  boolean m(Iterable<Range<C>> ranges);

  void n(RangeSet<C> other);

  RangeSet<C> o(Range<C> range);

  Set<Range<C>> p();

  Set<Range<C>> q();

  @Override
  String toString();
}
