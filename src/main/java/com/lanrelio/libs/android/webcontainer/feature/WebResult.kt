/*
 * Groups the outcomes features return: Idle, Success with an optional description, and Failure
 * with a message.
 */
package com.lanrelio.libs.android.webcontainer.feature

interface WebResult {

    interface Outcome

    object Idle : Outcome

    data class Success(
        val description: String? = null
    ) : Outcome

    data class Failure(
        val message: String?
    ) : Outcome
}
