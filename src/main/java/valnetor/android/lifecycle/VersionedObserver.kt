/*
 * Forwards changes only after the LiveData's version rises above the value recorded at
 * construction. For example, a wrapper created at version 3 drops an onChanged at version 3 and
 * passes one at version 4.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataVersions
import androidx.lifecycle.Observer

internal class VersionedObserver<T>(
  private val target: LiveData<T>,
  private val delegate: Observer<in T>
) : Observer<T> {
  private val version = LiveDataVersions.versionOf(target)
  override fun onChanged(data: T) {
    // Forwards only after LiveDataVersions.versionOf(target) rises above the captured value.
    if (LiveDataVersions.versionOf(target) > version) delegate.onChanged(data)
  }

  /**
   * Equality and hash follow the delegate, so map lookups by the plain observer match this
   * wrapper.
   */
  override fun equals(other: Any?): Boolean {
    return if (other !is VersionedObserver<*>) delegate == other
    else delegate == other.delegate
  }

  override fun hashCode() = delegate.hashCode()
  override fun toString() = delegate.toString()
}
