package valnetor.android.library.search

import com.alipay.deviceid.module.support.SearchHostService
import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean

/**
 * Default no-op implementation of [SearchHostService].
 */
object NoOpSearchReporter : SearchHostService {

    override fun h(bean: SearchIntoBean) = Unit

    override fun g(value: String?) = Unit

    override fun c(searchId: String) = Unit

    override fun getUserId(): String? = null

    override fun b(): String = ""

    override fun d(): String? = null

    override fun n(): String = ""

    override fun l() = Unit

    override fun e(title: String, actionUrl: String) = Unit

    override fun a(): Boolean = false
}
