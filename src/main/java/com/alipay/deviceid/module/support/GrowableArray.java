/*
 * Stores references in an array that grows on demand, published through a volatile field.
 * getOrNull returns null past the end, and set past the end copies into a new array of max(index +
 * 1, 2 × length) slots. Example: with length 4, set(5) yields 8 slots and set(20) yields 21.
 */
package com.alipay.deviceid.module.support;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GrowableArray<T extends java.lang.Object>{@NotNull() private volatile AtomicReferenceArray<T> array;

public GrowableArray(int initialSize){
							 array = new AtomicReferenceArray<T>(initialSize) ;
							 }

	/**
	 * Returns the current capacity, not the count of non-null slots.
	 */
	public final int size(){return array.length();
		}

		/**
		 * 获取指定索引位置上的元素，若不存在，则返回null。
		 * */
	@Nullable() public final T getOrNull(int index){ AtomicReferenceArray<T> array=this.array;
							 // The field is read once into a local so the bound check and the get
							 // use the same array even if set swaps it; a negative index still
							 // throws.
							 return index < array.length() ? array.get(index) : null;
							 }

		/**
		 * 注册指定索引位置上的元素。
		 * */
	public final void set(int index,@Nullable() T ref){ AtomicReferenceArray<T> array=this.array; int length=array.length(); if((index<length)){array.set(index, ref);

							 }
							 else{ int newCapacity=kotlin.ranges.RangesKt.coerceAtLeast((index+1), (length*2)); AtomicReferenceArray<T>  newArray=(new AtomicReferenceArray<T>(newCapacity)); for(int i=0; i<length; i++){ newArray.set(i, array.get(i)); } newArray.set(index, ref) ; this.array=newArray;

							 }

							 }

	}
