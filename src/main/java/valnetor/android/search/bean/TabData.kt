/*
 * Holds a tab's title, icon and start and end view types.
 */
package valnetor.android.search.bean

import androidx.annotation.Keep

@Keep
data class TabData(val title: String, val icon: String, val startViewType: Int, val endViewType: Int)
