/*
 * Wraps a two-argument block as a DefaultLifecycleObserver that reacts only to ON_PAUSE.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function2

/**
 * Lifecycle observer that runs the block on ON_PAUSE
 */
class OnPauseObserver(
        private val block: Function2<LifecycleObserver, LifecycleOwner, Unit>,
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        // This can run many times, once per pause, until the observer passed here is removed.
        block.invoke(this, owner)
    }
}
