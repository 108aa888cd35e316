/*
 * Carries the step type and reason passed to the step screen.
 */
package valnetor.android.unregister.ui

import androidx.annotation.Keep

@Keep
data class AccountStepBean(
    val type: Int,
    val reason: String
)
