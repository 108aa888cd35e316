/*
 * Gathers values into one ArrayList. add appends a value as a single element, while addSpread
 * appends each element of an array, Collection, Iterable or Iterator. size and toArray read back
 * the result. Insertion order is kept, and duplicates are kept as well as nulls passed to add.
 */
package com.alipay.deviceid.module.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/** Collects values into one list, spreading arrays, collections, iterables and iterators. */
public class ObjectCollector {
    private final ArrayList<Object> items;

    public ObjectCollector(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    /**
     * A null argument adds nothing. Collection is tested before Iterable, so collections go
     * through a single addAll call. An Iterator is drained and left exhausted. A primitive array
     * such as int[] is not an Object[], so it reaches the exception.
     */
    public void addSpread(Object items) {
        if (items == null) {
            return;
        }

        if (items instanceof Object[]) {
            Object[] arrayItems = (Object[]) items;
            if (arrayItems.length > 0) {
                this.items.ensureCapacity(this.items.size() + arrayItems.length);
                Collections.addAll(this.items, arrayItems);
            }
        } else if (items instanceof Collection) {
            this.items.addAll((Collection) items);
        } else if (items instanceof Iterable) {
            for (Object item : (Iterable) items) {
                this.items.add(item);
            }
        } else if (items instanceof Iterator) {
            Iterator iterator = (Iterator) items;
            while (iterator.hasNext()) {
                this.items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException(
                    "Don't know how to spread " + items.getClass());
        }
    }

    public int size() {
        return items.size();
    }

    /**
     * Follows List.toArray: the given array is filled if it is large enough; otherwise a new array
     * of its runtime type is returned.
     */
    public Object[] toArray(Object[] array) {
        return items.toArray(array);
    }
}
