/*
 * Walks a trie node's buffer, where keys and values sit in alternating slots, and returns each
 * pair as a map entry.
 */
package com.alipay.deviceid.module.support;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ImmutableMapEntryIterator<K, V>
    extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator<K, V, Map.Entry<? extends K, ? extends V>> {

  @Override
  @NotNull
  public Map.Entry<K, V> next() {
    // Checked only when assertions are enabled; otherwise reading past the last key is not caught
    // here.
    assert this.hasNextKey();
    // each entry takes two slots: the key followed by its value
    this.setIndex(this.getIndex() + 2);
    // The index is already advanced, so for example starting at 0 it is now 2, the key is
    // buffer[0] and the value buffer[1].
    return new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry<>(
        (K) getBuffer()[getIndex()-2], (V) getBuffer()[getIndex()-1]);
  }
}
