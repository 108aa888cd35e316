/*
 * Value record pairing fragment content text with an integer fragment type.
 */
package valnetor.android.search.util

import androidx.annotation.Keep

@Keep
data class FragmentMeat(val content: String, val fragmentType: Int)
