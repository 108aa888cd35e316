/*
 * Holds one process-wide optional function that can replace a ServiceConverge value;
 * setInterceptor stores it, and intercept applies it or returns null when none is set.
 */
package com.lanrelio.libs.android.serviceconverge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import kotlin.jvm.functions.Function1;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

/**
 * 汇聚外拦截
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
final class ConvergeInterceptorHolder {
	/**
	 * A plain static field: the latest setInterceptor call replaces any earlier function, and
	 * passing null removes it.
	 */
	@Nullable
	private static Function1<ServiceConverge, ServiceConverge> interceptor;

	private ConvergeInterceptorHolder() {}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	static @Nullable ServiceConverge intercept(@NonNull ServiceConverge rule) {
		return interceptor != null ? interceptor.invoke(rule) : null;
	}

	static void setInterceptor(@Nullable Function1<ServiceConverge, ServiceConverge> interceptor) {
		ConvergeInterceptorHolder.interceptor = interceptor;
	}
}
