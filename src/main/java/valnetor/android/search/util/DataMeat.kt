/*
 * Value record pairing a string with an integer type code.
 */
package valnetor.android.search.util

import androidx.annotation.Keep

@Keep
data class DataMeat(val value: String, val type: Int)
