package com.alipay.deviceid.module.support

import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean

/**
 * What the search library asks of the app: reports of search events, the user and device, the
 * city code (b), the thing code (n), opening a page (e) and whether a user is logged in (a).
 * The search-analytics events (m, f, j, i, k) send nothing unless the app overrides them.
 */
interface SearchHostService {
    fun h(bean: SearchIntoBean)
    fun g(value: String?)
    fun c(searchId: String)
    fun getUserId(): String?
    fun b(): String
    fun d(): String?
    fun n(): String
    fun l()
    fun e(title: String, actionUrl: String)
    fun a(): Boolean

    fun m(name: String) {}

    fun f(name: String, value: String, order: Int, serviceGroup: String) {}

    fun j(name: String, value: String) {}

    fun i(name: String) {}

    fun k(name: String, noResult: Boolean, noQuery: Boolean, useHistory: Boolean, keyword: String, count: Int) {}
}
