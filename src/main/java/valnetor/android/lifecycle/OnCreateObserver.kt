/*
 * Wraps a two-argument block as a DefaultLifecycleObserver that reacts only to ON_CREATE.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function2

/**
 * Lifecycle observer that runs the block on ON_CREATE
 */
class OnCreateObserver(
        private val block: Function2<LifecycleObserver, LifecycleOwner, Unit>,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Passing this lets the block remove its own observer without keeping a separate
        // reference.
        block.invoke(this, owner)
    }
}
