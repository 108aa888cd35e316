/*
 * Shares one in-flight suspending computation among callers through an AtomicReference slot that
 * holds the active Deferred or null. compute cancels whatever is running and installs a fresh
 * computation. await joins the running computation if there is one, and otherwise installs its
 * own. Each Deferred clears the slot on completion only if it is still the occupant, so a newer
 * computation is never removed.
 */
package valnetor.android.util.coroutines

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

class SharedDeferred<T> {
    /**
     * A null value means no computation is active.
     */
    private val deferred = AtomicReference<Deferred<T>?>()

    /** Cancels any running computation and then runs [block] as the active one. */
    suspend fun compute(block: suspend () -> T): T {
        deferred.get()?.cancelAndJoin()
        return coroutineScope { computeOnce(block) }
    }

    private suspend fun CoroutineScope.computeOnce(block: suspend () -> T): T {
        // The Deferred is LAZY so block does not start until this Deferred has been installed in
        // the slot and awaited.
        val async = async(start = CoroutineStart.LAZY) {
            block()
        }
        // compareAndSet clears the slot only if it still holds this Deferred, so a newer
        // computation's entry survives.
        async.invokeOnCompletion { deferred.compareAndSet(async, null) }
        while (true) {
            // The slot is claimed only when it is empty; otherwise the occupant is cancelled and
            // joined, and the loop retries after yielding.
            if (deferred.compareAndSet(null, async))
                return async.await()
            deferred.get()?.cancelAndJoin()
            yield()
        }
    }

    /** Awaits the running computation if there is one, otherwise runs [block] as the active one. */
    suspend fun await(block: suspend () -> T): T {
        // Fast path: if a computation is already active, its result is shared without creating a
        // new one.
        deferred.get()?.let { return it.await() }
        return coroutineScope {
            val async = async(start = CoroutineStart.LAZY) {
                block()
            }
            async.invokeOnCompletion { deferred.compareAndSet(async, null) }
            val result: T
            while (true) {
                if (deferred.compareAndSet(null, async)) {
                    result = async.await()
                    break
                }
                val current = deferred.get()
                if (current != null) {
                    // This Deferred lost the race, so the unstarted child is cancelled; block
                    // never runs and the scope can finish.
                    async.cancel()
                    result = current.await()
                    break
                }
                // The slot emptied between the two checks, so the loop yields and tries again.
                yield()
            }
            result
        }
    }
}
