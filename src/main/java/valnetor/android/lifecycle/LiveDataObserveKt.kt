/*
 * Registers LiveData observers, either directly or wrapped in VersionedObserver so that they
 * forward data only once the LiveData's version passes the value captured at wrapping.
 * observeWithLifecycle puts the observer into LiveData's private mObservers map through cached
 * reflection and then binds the wrapper to the owner's lifecycle. If reflection fails, it falls
 * back to LiveData.observe. Every entry point is marked @MainThread.
 */
@file:JvmName("LiveDataObserveKt")

package valnetor.android.lifecycle

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection handles are cached in these top-level vars. Each is filled on first use and never
 * cleared.
 */
private var observersField: Field? = null
private var putIfAbsentMethod: Method? = null
private var isAttachedToMethod: Method? = null

@MainThread
fun <T> LiveData<T>.observeWithLifecycle(owner: LifecycleOwner, observer: Observer<in T>) {
  if (Looper.getMainLooper().thread != Thread.currentThread()) {
    throw IllegalStateException("Cannot invoke " + "observe" + " on a background thread")
  }
  // A destroyed owner gets nothing registered, so the observer is dropped without an error.
  if (owner.lifecycle.isDestroyed) {
    // ignore
    return
  }
  val wrapper = androidx.lifecycle.PublicLifecycleBoundObserver(this, owner, observer)
  // Puts the wrapper into LiveData.mObservers via reflection; yields the wrapper already registered, if any
  val existing = try {
    @Suppress("UNCHECKED_CAST")
    if (null == observersField)
      observersField = LiveData::class.java.getDeclaredField("mObservers")
    if (null == putIfAbsentMethod)
      putIfAbsentMethod = observersField!!.type.methods.firstOrNull { it.name == "putIfAbsent" }
        ?: throw NoSuchMethodException("putIfAbsent")
    observersField!!.isAccessible = true
    putIfAbsentMethod!!.isAccessible = true
    // The map is keyed by the caller's observer, with the wrapper as the value. The call yields
    // the wrapper already stored under that key, or null when this call inserted the new one.
    putIfAbsentMethod!!.invoke(observersField!!.get(this), observer, wrapper)

  } catch (e: Throwable) {
    e.printStackTrace()
    // Any reflective failure, such as a missing field or method, prints the trace and uses the
    // public observe path instead.
    observe(owner, observer)
    return
  }
  if (existing != null && !existing.isAttachedTo(owner)) {
    // Cannot add the same observer with different lifecycles
    throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
  }
  if (existing != null) {
    return
  }
  // Only a newly inserted wrapper joins the lifecycle, so repeating the call with the same
  // observer and owner does nothing.
  owner.lifecycle.addObserver(wrapper)
}

/**
 * The Method is resolved on the first receiver's class and reused afterwards. Any failure yields
 * true, so the duplicate check above never throws on error.
 */
private fun Any.isAttachedTo(m: LifecycleOwner): Boolean {
  return try {
    if (null == isAttachedToMethod)
      isAttachedToMethod = javaClass.getMethod("isAttachedTo", LifecycleOwner::class.java)
    isAttachedToMethod!!.isAccessible = true
    isAttachedToMethod!!.invoke(this, m) as Boolean
  } catch (e: Throwable) {
    e.printStackTrace()
    true
  }
}

@MainThread
fun <T> LiveData<T>.observeNewValues(owner: LifecycleOwner, observer: Observer<in T>) {
  observe(owner, VersionedObserver(this, observer))
}

@MainThread
fun <T> LiveData<T>.observeForeverWithVersion(observer: Observer<in T>) {
  observeForever(VersionedObserver(this, observer))
}

@MainThread
fun <T> LiveData<T>.observeWithVersion(owner: LifecycleOwner, observer: Observer<in T>) {
  observeWithLifecycle(owner, VersionedObserver(this, observer))
}
