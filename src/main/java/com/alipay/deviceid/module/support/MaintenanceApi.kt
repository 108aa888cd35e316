/*
 * Declares one Retrofit GET whose result arrives as an RxJava Observable.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.base.bean.MaintenanceMeta
import com.lanrelio.libs.android.httpx.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The maintenance check of the app portal.
 */
interface MaintenanceApi {
    /**
     * areaCode is sent as a query parameter appended to the URL.
     */
    @GET("appportal/maintenance")
    fun getMaintenance(@Query("areaCode") areaCode: String): Observable<BaseResponse<MaintenanceMeta>>
}
