package com.alipay.deviceid.module.support

/**
 * A wrapper for a Registry which delegates to [saveableStateRegistry] and runs a callback on dispose.
 */
class SaveableStateRegistryWrapper(
  private val saveableStateRegistry: ValueStore,
  private val onDispose: () -> Unit
) : ValueStore by saveableStateRegistry {

  /**
   * Invokes the dispose callback.
   */
  fun dispose() {
    // Every other member is delegated. Each call runs the callback again.
    onDispose()
  }
}
