/*
 * Wraps a two-argument block as a DefaultLifecycleObserver that reacts only to ON_DESTROY.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function2

/**
 * Lifecycle observer that runs the block on ON_DESTROY
 */
class OnDestroyObserver(
       private val block: Function2<LifecycleObserver, LifecycleOwner, Unit>,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The block gets this observer, so it can still unregister itself during this final event.
        block.invoke(this, owner)
    }
}
