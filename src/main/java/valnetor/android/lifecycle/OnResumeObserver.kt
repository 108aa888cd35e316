/*
 * Wraps a two-argument block as a DefaultLifecycleObserver that reacts only to ON_RESUME.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function2

/**
 * Lifecycle observer that runs the block on ON_RESUME
 */
class OnResumeObserver(
        private val block: Function2<LifecycleObserver, LifecycleOwner, Unit>,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // This repeats on every resume; the block can remove this observer after its first run.
        block.invoke(this, owner)
    }
}
