/*
 * Wraps one integer login level; LoginUtil emits it as 2, 0 or -1.
 */
package valnetor.android.account.login.util

import androidx.annotation.Keep

@Keep
data class InfoByMobileBean(val level: Int)
