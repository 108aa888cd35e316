/*
 * Lets a feature handler override only the operations it supports. Every default throws
 * NotImplementedError, and executeWithFallback uses that error as its signal to try recover
 * instead of execute.
 */
package com.lanrelio.libs.android.webcontainer.feature

import com.lanrelio.libs.android.webcontainer.feature.WebResult.Failure
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Outcome
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Success
import kotlin.coroutines.cancellation.CancellationException

interface WebFeatureHandler : WebResult {

    suspend fun recover(): Outcome {
        throw NotImplementedError()
    }

    suspend fun execute(): Outcome {
        throw NotImplementedError()
    }

    suspend fun loadData(
        namespace: String,
        key: String
    ): Outcome {
        throw NotImplementedError()
    }

    suspend fun storeData(
        namespace: String,
        key: String,
        value: String
    ): Outcome {
        throw NotImplementedError()
    }

    // Runs [execute]; if it is not implemented, falls back to [recover].
    // Any other failure is rethrown as a NotImplementedError carrying its message.
    suspend fun executeWithFallback(): Outcome {
        return runCatching {
            execute()
        }.getOrElse { error ->
            runCatching {
                // Only NotImplementedError from execute leads to recover. Other errors are thrown
                // again here, so the handler below treats them like recovery failures.
                if (error is NotImplementedError) {
                    recover()
                } else {
                    throw error
                }
            }.getOrElse { recoveryError ->
                if (recoveryError is CancellationException) {
                    throw recoveryError
                }
                if (recoveryError is NotImplementedError) {
                    throw recoveryError
                }
                // For example, IllegalStateException("no camera") becomes NotImplementedError("no
                // camera"), and a null message gives a plain NotImplementedError.
                throw recoveryError.message?.let { NotImplementedError(it) } ?: NotImplementedError()
            }
        }
    }
}
