/*
 * Guava Table whose rows are sorted, narrowing rowKeySet and rowMap to sorted set and sorted map
 * types.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Table;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

@GwtCompatible
public interface SortedTable<R, C, V> extends Table<R, C, V> {
  SortedSet<R> rowKeySet();

  SortedMap<R, Map<C, V>> rowMap();
}
