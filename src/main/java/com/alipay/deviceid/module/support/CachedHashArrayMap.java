/*
 * ArrayMap that keeps its hash code after computing it once. Each overridden mutator resets the
 * cached value to 0 before it delegates, so the next hashCode call computes it again.
 */
package com.alipay.deviceid.module.support;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {
    private int cachedHashCode;

    @Override
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // A cached value of 0 is read as "not computed", so a map whose real hash is 0 computes it
        // again on every call.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }

        return this.cachedHashCode;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        this.cachedHashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        this.cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V put(K key, V value) {
        this.cachedHashCode = 0;
        return super.put(key, value);
    }

    @Override
    public V setValueAt(int index, V value) {
        this.cachedHashCode = 0;
        return super.setValueAt(index, value);
    }
}
