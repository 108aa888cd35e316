/*
 * Value record for one bus route event, kept intact by @Keep during code shrinking.
 */
package valnetor.android.search.util

import androidx.annotation.Keep

@Keep
data class BusMeat(
    val type: Int,
    val routeId: String,
    val stationId: String,
    val runDirection: String,
    val changeLine: String,
    val latelyStation: String,
    val routeName: String
)
