package mobi.lanrelio.android.apps.smy.search

import com.alipay.deviceid.module.support.SearchHostService
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.apps.android.lib.statistics.UmengStatistics
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker
import com.lanrelio.apps.android.library.statistics.smy.behavior.BehaviorManager
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean
import valnetor.android.util.AppContext

object SearchServiceImpl : SearchHostService {

    override fun b(): String = "210200"

    override fun l() {
        UmengStatistics.onEventWithParams(AppContext.application, "search")
    }

    override fun m(name: String) = super.m(name)

    override fun f(
        name: String,
        value: String,
        order: Int,
        serviceGroup: String
    ) = super.f(name, value, order, serviceGroup)

    override fun j(
        name: String,
        value: String
    ) = super.j(name, value)

    override fun i(
        name: String
    ) = super.i(name)

    override fun k(
        name: String,
        noResult: Boolean,
        noQuery: Boolean,
        useHistory: Boolean,
        keyword: String,
        count: Int
    ) = super.k(name, noResult, noQuery, useHistory, keyword, count)

    override fun c(searchId: String) {
        val params = mutableMapOf<String, String>()
        // Only the search id is sent with this event.
        params["search_id"] = searchId
        UmengStatistics.onEventWithParams(
                AppContext.application,
                "search_behavior",
                params
        )
    }

    override fun h(bean: SearchIntoBean) {
        val params = mutableMapOf<String, String>()
        params.put("search_id", bean.search_id)
        params.put("type", bean.type)
        params.put("viewType", bean.viewType)
        params.put("title", bean.title)
        params.put("into_id", bean.into_id)
        // The params map holds only strings, so numeric fields are converted; a duration of 1500
        // is sent as "1500".
        params.put("duration", bean.duration.toString())
        params.put("location", bean.location.toString())
        params.put("catalog_total", bean.catalog_total.toString())
        UmengStatistics.onEventWithParams(AppContext.application, "search_into", params)
    }

    override fun g(serviceGroup: String?) {
        // Precondition: serviceGroup must not be null; the !! operator throws NullPointerException
        // otherwise. The forever observer stays registered after each call.
        ServiceConverge.getInstance().getServiceByCode(serviceGroup!!).observeForever {
            reportSearchResult(it)
        }
    }

    /**
     * Null results are ignored; only non-null services are saved.
     */
    private fun reportSearchResult(bean: ServiceBean2?) {
        bean?.run {
            ServiceConverge.getInstance().saveService(this)
        }
    }


    /**
     * A missing user id becomes an empty string rather than null.
     */
    override fun getUserId(): String = AccountService.locate().userId ?: ""

    override fun a(): Boolean = AccountService.locate().isLoggedIn()

    /**
     * A missing device id is returned as an empty string.
     */
    override fun d(): String = UmengTracker.getDeviceId(AppContext.application) ?: ""

    /**
     * A missing code is returned as an empty string.
     */
    override fun n(): String = BehaviorManager.loadThingCode(true) ?: ""

    override fun e(title: String, actionUrl: String) {
        WebBrowserDefaults.browser()
                .setTitle(title)
                .setUrl(actionUrl)
                .launchBrowser(AppContext.application)
    }

}
