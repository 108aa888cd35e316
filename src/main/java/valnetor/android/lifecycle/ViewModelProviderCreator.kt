/*
 * Builds a ViewModelProvider for the owner and passes the factory only when one is given. A null
 * factory uses the single-argument constructor instead.
 */
package valnetor.android.lifecycle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelProviderCreator {

  @JvmStatic
  @JvmOverloads
  fun createProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory? = null): ViewModelProvider =
    if (null == factory) ViewModelProvider(owner) else ViewModelProvider(owner, factory)
}
