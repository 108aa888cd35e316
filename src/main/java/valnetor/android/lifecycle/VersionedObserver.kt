package valnetor.android.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.y
import com.alipay.deviceid.module.support.lp1

internal class VersionedObserver<T>(
  private val target: LiveData<T>,
  private val delegate: lp1<in T>
) : lp1<T> {
  /**
   * Captured once, when the wrapper is built.
   */
  private val version = y.a(target)
  override fun a(data: T) {
    // Forwards only after y.a(target) rises above the captured value.
    if (y.a(target) > version) delegate.a(data)
  }

  override fun equals(other: Any?): Boolean {
    // Wrappers around the same delegate compare equal.
    return if (other !is VersionedObserver<*>) delegate == other
    else delegate == other.delegate
  }

  override fun hashCode() = delegate.hashCode()
  override fun toString() = delegate.toString()
}
