/*
 * Process-wide mutable settings for the search library; SearchStatisticsUtil gets the device id
 * from searchServiceProvider and sends every report through it.
 */
package valnetor.android.library.search.util

import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.SearchHostService

import valnetor.android.library.search.NoOpSearchReporter

object SearchServiceConfig {

    var firstValue = 0.0

    var secondValue = 0.0

    /**
     * Defaults to NoOpSearchReporter until configure or a direct assignment replaces it.
     */
    var searchServiceProvider: SearchHostService = NoOpSearchReporter

    /**
     * Applies the given configuration block to this object.
     */
    @JvmStatic
    fun configure(block: Consumer<SearchServiceConfig>) {
        // Runs the block synchronously on this singleton, so its settings are in place before
        // configure returns.
        block.accept(this)
    }
}
