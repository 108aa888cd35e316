/*
 * Keeps deprecated LiveData observe extensions, each named with a trailing 2, as one-line
 * forwarders to valnetor lifecycle helpers. Each passes its arguments on unchanged, and its
 * ReplaceWith gives the call the IDE substitutes. All are marked @MainThread, so callers must
 * register from the main thread.
 */
package com.alipay.deviceid.module.support

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import valnetor.android.lifecycle.observeForeverWithVersion
import valnetor.android.lifecycle.observeNewValues
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.lifecycle.observeWithVersion

/**
 * The ReplaceWith target observeLong is a different function from the observeWithLifecycle called
 * here, so accepting the IDE replacement changes which helper runs.
 */
@MainThread
@Deprecated(
    message = "Use valnetor.android.lifecycle.observeLong instead.",
    replaceWith = ReplaceWith(
        expression = "observeLong(owner, observer)",
        imports = ["valnetor.android.lifecycle.observeLong"]
    )
)
fun <T> LiveData<T>.observeLong2(owner: LifecycleOwner, observer: Observer<in T>) {
    observeWithLifecycle(owner, observer)
}

/**
 * This variant goes to observeWithVersion, while observeNextLong2 below goes to observeNewValues,
 * although both take the same owner and observer.
 */
@MainThread
@Deprecated(
    message = "Use valnetor.android.lifecycle.observeNext instead.",
    replaceWith = ReplaceWith(
        expression = "observeNext(owner, observer)",
        imports = ["valnetor.android.lifecycle.observeNext"]
    )
)
fun <T> LiveData<T>.observeNext2(owner: LifecycleOwner, observer: Observer<in T>) {
    observeWithVersion(owner, observer)
}

/**
 * Takes no owner, so the ReplaceWith expression passes only the observer.
 */
@MainThread
@Deprecated(
    message = "Use valnetor.android.lifecycle.observeNextForever instead.",
    replaceWith = ReplaceWith(
        expression = "observeNextForever(observer)",
        imports = ["valnetor.android.lifecycle.observeNextForever"]
    )
)
fun <T> LiveData<T>.observeNextForever2(observer: Observer<in T>) {
    observeForeverWithVersion(observer)
}

@MainThread
@Deprecated(
    message = "Use valnetor.android.lifecycle.observeNextLong instead.",
    replaceWith = ReplaceWith(
        expression = "observeNextLong(owner, observer)",
        imports = ["valnetor.android.lifecycle.observeNextLong"]
    )
)
fun <T> LiveData<T>.observeNextLong2(owner: LifecycleOwner, observer: Observer<in T>) {
    observeNewValues(owner, observer)
}
