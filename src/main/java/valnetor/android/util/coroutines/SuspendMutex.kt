/*
 * Lets coroutines run suspending blocks one at a time; runLocked holds a single Mutex while block
 * executes and returns its result.
 */
package valnetor.android.util.coroutines

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendMutex {
    private val mutex = Mutex()

    suspend fun <T> runLocked(block: suspend () -> T): T =
        mutex.withLock { block() }
}
