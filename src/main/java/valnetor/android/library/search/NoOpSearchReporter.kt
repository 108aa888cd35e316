/*
 * Implements the search host interface with every method doing nothing or returning a fixed value.
 * User and device ids are null, city and thing codes are empty, and isLoggedIn is false, so search
 * code can run without a real host.
 */
package valnetor.android.library.search

import com.alipay.deviceid.module.support.SearchHostService
import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean

/**
 * Default no-op implementation of [SearchHostService].
 */
object NoOpSearchReporter : SearchHostService {

    override fun reportSearchInto(bean: SearchIntoBean) = Unit

    override fun openService(serviceCode: String?) = Unit

    override fun reportSearchBehavior(searchId: String) = Unit

    override fun getUserId(): String? = null

    override fun getCityCode(): String = ""

    override fun getDeviceId(): String? = null

    override fun getThingCode(): String = ""

    override fun reportSearchHome() = Unit

    override fun openPage(title: String, actionUrl: String) = Unit

    override fun isLoggedIn(): Boolean = false
}
