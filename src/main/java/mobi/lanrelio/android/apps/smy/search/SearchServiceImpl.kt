/*
 * Gives the search library host-side data and actions: a fixed city code, account and device
 * identifiers, page opening and Umeng analytics events. Each report method either falls through to
 * the interface default or builds a String map of event parameters and sends it under a named
 * event through UmengStatistics. openService looks up a service by code in ServiceConverge and
 * saves it when the returned LiveData delivers a non-null bean.
 */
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

    override fun getCityCode(): String = "210200"

    override fun reportSearchHome() {
        // Sent without a parameter map, unlike the other events sent here.
        UmengStatistics.onEventWithParams(AppContext.application, "search")
    }

    /**
     * This override and the report overrides below it add nothing and run the interface defaults.
     */
    override fun reportSearchClickHot(name: String) = super.reportSearchClickHot(name)

    override fun reportSearchClickResults(
        name: String,
        value: String,
        order: Int,
        serviceGroup: String
    ) = super.reportSearchClickResults(name, value, order, serviceGroup)

    override fun reportSearchDone(
        name: String,
        value: String
    ) = super.reportSearchDone(name, value)

    override fun reportSearchMoreResults(
        name: String
    ) = super.reportSearchMoreResults(name)

    override fun reportSearchReturnResults(
        name: String,
        noResult: Boolean,
        noQuery: Boolean,
        useHistory: Boolean,
        keyword: String,
        count: Int
    ) = super.reportSearchReturnResults(name, noResult, noQuery, useHistory, keyword, count)

    override fun reportSearchBehavior(searchId: String) {
        // Only search_id is sent with search_behavior events.
        val params = mutableMapOf<String, String>()
        params["search_id"] = searchId
        UmengStatistics.onEventWithParams(
                AppContext.application,
                "search_behavior",
                params
        )
    }

    override fun reportSearchInto(bean: SearchIntoBean) {
        val params = mutableMapOf<String, String>()
        params.put("search_id", bean.search_id)
        params.put("type", bean.type)
        params.put("viewType", bean.viewType)
        params.put("title", bean.title)
        params.put("into_id", bean.into_id)
        // The map holds only String values, so the fields that are not strings are converted with
        // toString.
        params.put("duration", bean.duration.toString())
        params.put("location", bean.location.toString())
        params.put("catalog_total", bean.catalog_total.toString())
        UmengStatistics.onEventWithParams(AppContext.application, "search_into", params)
    }

    override fun openService(serviceCode: String?) {
        // Precondition: serviceCode must not be null; the !! operator throws NullPointerException
        // otherwise. The forever observer stays registered after each call.
        ServiceConverge.getInstance().getServiceByCode(serviceCode!!).observeForever {
            saveService(it)
        }
    }

    private fun saveService(bean: ServiceBean2?) {
        // A null bean from the lookup is ignored, and nothing is saved.
        bean?.run {
            ServiceConverge.getInstance().saveService(this)
        }
    }


    /**
     * A null user id becomes an empty string, and the device id and thing code getters below do
     * the same, so none of them returns null.
     */
    override fun getUserId(): String = AccountService.locate().userId ?: ""

    override fun isLoggedIn(): Boolean = AccountService.locate().isLoggedIn()

    override fun getDeviceId(): String = UmengTracker.getDeviceId(AppContext.application) ?: ""

    override fun getThingCode(): String = BehaviorManager.loadThingCode(true) ?: ""

    override fun openPage(title: String, actionUrl: String) {
        WebBrowserDefaults.browser()
                .setTitle(title)
                .setUrl(actionUrl)
                .launchBrowser(AppContext.application)
    }

}
