package valnetor.android.library.search

import com.alipay.deviceid.module.support.id2
import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean

/**
 * Default no-op implementation of [id2].
 */
object NoOpSearchReporter : id2 {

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
