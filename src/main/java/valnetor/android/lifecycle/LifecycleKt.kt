/*
 * Extensions on Lifecycle that test its current state and attach callbacks to chosen events; the
 * JvmName lets Java call them as static LifecycleKt methods that take the Lifecycle as their first
 * argument. The state checks compare against the ordered State enum, so isStarted is also true
 * while resumed, but isDestroyed matches DESTROYED only. Each doOn function wraps the block in the
 * matching observer, adds it, and returns it, so the caller, or the block through its first
 * argument, can later pass it to removeObserver. An observer stays registered until it is removed,
 * so a block for a repeating event runs every time that event occurs.
 */
@file:JvmName("LifecycleKt")

package valnetor.android.lifecycle

import androidx.lifecycle.Lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Returns if the Lifecycle has been initialized.
 */
public val Lifecycle.State.isInitializedState: Boolean get() = isAtLeast(Lifecycle.State.INITIALIZED)


/**
 * Returns if the Lifecycle has been created.
 */
public val Lifecycle.State.isCreatedState: Boolean get() = isAtLeast(Lifecycle.State.CREATED)

/**
 * Returns if the Lifecycle has been started.
 */
public val Lifecycle.State.isStartedState: Boolean get() = isAtLeast(Lifecycle.State.STARTED)

/**
 * Returns if the Lifecycle has been resumed.
 */
public val Lifecycle.State.isResumedState: Boolean get() = isAtLeast(Lifecycle.State.RESUMED)

/**
 * Returns if the Lifecycle has been destroyed.
 */
public val Lifecycle.State.isDestroyedState: Boolean get() = this == Lifecycle.State.DESTROYED

/**
 * Returns if the Lifecycle has been initialized.
 */
public val Lifecycle.isInitialized: Boolean
    get() = currentState.isInitializedState

/**
 * Returns if the Lifecycle has been created.
 */
public val Lifecycle.isCreated: Boolean
    get() = currentState.isCreatedState

/**
 * Returns if the Lifecycle has been started.
 */
public val Lifecycle.isStarted: Boolean
    get() = currentState.isStartedState

/**
 * Returns if the Lifecycle has been resumed.
 */
public val Lifecycle.isResumed: Boolean
    get() = currentState.isResumedState

/**
 * Returns if the Lifecycle has been destroyed.
 */
public val Lifecycle.isDestroyed: Boolean
    get() = currentState.isDestroyedState

/**
 * With LifecycleRegistry, adding to a lifecycle that is already past CREATED replays ON_CREATE to
 * the new observer inside addObserver, so the block can run before this returns; a DESTROYED
 * lifecycle delivers nothing.
 */
fun Lifecycle.doOnCreate(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnCreateObserver(block).also {
        // LifecycleRegistry expects addObserver to be called on the main thread.
        addObserver(it)
    }
}

/**
 * Runs on each ON_START, for example every time the owner comes back to the foreground, until the
 * observer is removed.
 */
fun Lifecycle.doOnStart(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnStartObserver(block).also {
        addObserver(it)
    }
}

/**
 * Like doOnStart, this fires once when added to an already resumed lifecycle, because of the
 * catch-up replay.
 */
fun Lifecycle.doOnResume(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnResumeObserver(block).also {
        addObserver(it)
    }
}

/**
 * Downward events are never replayed, so a lifecycle that is already paused gives no callback
 * until its next pause.
 */
fun Lifecycle.doOnPause(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnPauseObserver(block).also {
        addObserver(it)
    }
}

/**
 * Fires on each ON_STOP after registration; a lifecycle that is already stopped produces no
 * immediate call.
 */
fun Lifecycle.doOnStop(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnStopObserver(block).also {
        addObserver(it)
    }
}

/**
 * ON_DESTROY comes at most once per lifecycle, so in practice this block runs at most once.
 */
fun Lifecycle.doOnDestroy(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnDestroyObserver(block).also {
        addObserver(it)
    }
}

/**
 * The block gets every event dispatched to the observer, including the catch-up events: added to a
 * resumed lifecycle it sees ON_CREATE, ON_START, then ON_RESUME during addObserver.
 */
fun Lifecycle.doOnEvent(block: Function3<LifecycleObserver, LifecycleOwner, Lifecycle.Event, Unit>): LifecycleObserver {
    return OnEventObserver(block).also {
        addObserver(it)
    }
}

/**
 * Behaves exactly like doOnCreate; ReplaceWith lets the IDE swap in the newer call.
 */
@Deprecated("Use doOnCreate(block) instead.", ReplaceWith("doOnCreate(block)"))
fun Lifecycle.deprecatedDoOnCreate(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnCreateObserver(block).also {
        addObserver(it)
    }
}

/**
 * Behaves exactly like doOnStart.
 */
@Deprecated("Use doOnStart(block) instead.", ReplaceWith("doOnStart(block)"))
fun Lifecycle.deprecatedDoOnStart(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnStartObserver(block).also {
        addObserver(it)
    }
}


/**
 * Behaves exactly like doOnResume.
 */
@Deprecated("Use doOnResume(block) instead.", ReplaceWith("doOnResume(block)"))
fun Lifecycle.deprecatedDoOnResume(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnResumeObserver(block).also {
        addObserver(it)
    }
}

/**
 * Behaves exactly like doOnPause.
 */
@Deprecated("Use doOnPause(block) instead.", ReplaceWith("doOnPause(block)"))
fun Lifecycle.deprecatedDoOnPause(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnPauseObserver(block).also {
        addObserver(it)
    }
}

/**
 * Behaves exactly like doOnStop.
 */
@Deprecated("Use doOnStop(block) instead.", ReplaceWith("doOnStop(block)"))
fun Lifecycle.deprecatedDoOnStop(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnStopObserver(block).also {
        addObserver(it)
    }
}

/**
 * Behaves exactly like doOnDestroy.
 */
@Deprecated("Use doOnDestroy(block) instead.", ReplaceWith("doOnDestroy(block)"))
fun Lifecycle.deprecatedDoOnDestroy(block: Function2<LifecycleObserver, LifecycleOwner, Unit>): LifecycleObserver {
    return OnDestroyObserver(block).also {
        addObserver(it)
    }
}

/**
 * @see OnEventObserver
 */
@Deprecated("Use doOnEvent(block) instead.", ReplaceWith("doOnEvent(block)"))
fun Lifecycle.deprecatedDoOnEvent(block: Function3<LifecycleObserver, LifecycleOwner, Lifecycle.Event, Unit>): LifecycleObserver {
    // Behaves exactly like doOnEvent, with the same three-argument block.
    return OnEventObserver(block).also {
        addObserver(it)
    }
}
