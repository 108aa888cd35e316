package valnetor.android.library.search.util

import com.alipay.deviceid.module.support.id2
import com.alipay.deviceid.module.support.zn1

import valnetor.android.library.search.NoOpSearchReporter

object SearchServiceConfig {

    var firstValue = 0.0

    var secondValue = 0.0

    /**
     * Every report from SearchStatisticsUtil goes to this object until a configure block sets
     * another one.
     */
    var searchServiceProvider: id2 = NoOpSearchReporter

    /**
     * Applies the given configuration block to this object.
     */
    @JvmStatic
    fun configure(block: zn1<SearchServiceConfig>) {
        // Passes this object to block; this method sets no field itself.
        block.h(this)
    }
}
