/*
 * Wraps a three-argument block as a LifecycleEventObserver, so a single callback handles every
 * event.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function3

/**
 * Lifecycle observer that passes every lifecycle event to the block.
 */
class OnEventObserver(
        private val block: Function3<LifecycleObserver, LifecycleOwner, Lifecycle.Event, Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Because it has the event, the block can branch, for example removing itself with this
        // observer on ON_DESTROY.
        block.invoke(this, owner, event)
    }
}
