/*
 * Hands a default ServiceConverge to ConvergeInterceptorHolder.intercept and returns that result,
 * which may be null.
 */
package com.lanrelio.libs.android.serviceconverge

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge

object DefaultImplHelper {

    @JvmStatic
    fun resolveDefault(defaultImpl: ServiceConverge): ServiceConverge? {
        return ConvergeInterceptorHolder.intercept(defaultImpl)
    }
}
