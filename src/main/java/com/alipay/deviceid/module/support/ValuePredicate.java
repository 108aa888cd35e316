/*
 * Tests a value of type T, which may be null, and returns a boolean. equals is redeclared with a
 * nullable parameter.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public interface ValuePredicate<T>
{
	@CanIgnoreReturnValue
	boolean apply(@NullableDecl T input);

	@Override
	boolean equals(@NullableDecl Object object);
}
