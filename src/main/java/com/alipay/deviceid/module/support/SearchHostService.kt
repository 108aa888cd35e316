package com.alipay.deviceid.module.support

import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean

/**
 * What the search library asks of the app: reports of search events, the user and device, the
 * city code, the thing code, opening a page or a service and whether a user is logged in.
 * The search-analytics events (reportSearchClickHot ... reportSearchReturnResults) send nothing
 * unless the app overrides them.
 */
interface SearchHostService {
    fun reportSearchInto(bean: SearchIntoBean)
    fun openService(serviceCode: String?)
    fun reportSearchBehavior(searchId: String)
    fun getUserId(): String?
    fun getCityCode(): String
    fun getDeviceId(): String?
    fun getThingCode(): String
    fun reportSearchHome()
    fun openPage(title: String, actionUrl: String)
    fun isLoggedIn(): Boolean

    fun reportSearchClickHot(name: String) {}

    fun reportSearchClickResults(name: String, value: String, order: Int, serviceGroup: String) {}

    fun reportSearchDone(name: String, value: String) {}

    fun reportSearchMoreResults(name: String) {}

    fun reportSearchReturnResults(name: String, noResult: Boolean, noQuery: Boolean, useHistory: Boolean, keyword: String, count: Int) {}
}
