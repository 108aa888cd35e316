/*
 * Looks up an optional AlipayVerifyService implementation by reflection and builds it through its
 * no-argument declared constructor. The constructor lookup runs once, lazily, and its result is
 * cached. Each getService call then creates a new instance. It falls back to DefaultVerifyService
 * when no such class exists or construction throws.
 */
package valnetor.android.sdk.alipay.verifysdk

import androidx.annotation.RestrictTo

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

@RestrictTo(RestrictTo.Scope.LIBRARY)
object ServiceLocator {

    // Looks up a concrete class named "<canonical name of T>Impl" by reflection.
    private inline fun <reified T : Any> loadImplClass(): Class<out T>? {
        return T::class.java.canonicalName
            ?.let { runCatching { Class.forName("${it}Impl") }.getOrNull() }
            ?.takeIf { it.isInterface.not() && Modifier.isAbstract(it.modifiers).not() }
            ?.let { runCatching { it.asSubclass(T::class.java) }.getOrNull() }
    }

    private inline fun <reified T : Any> findImplConstructor(vararg pTypes: Class<*>): Constructor<out T>? {
        return loadImplClass<T>()
            ?.let { runCatching { it.getDeclaredConstructor(*pTypes) }.getOrNull() }
            ?.also { it.isAccessible = true }
    }

    private val serviceConstructor = lazy {
        findImplConstructor<AlipayVerifyService>()
    }

    private fun getServiceConstructor() = serviceConstructor.value


    fun getService(): AlipayVerifyService {
        return runCatching { getServiceConstructor()?.newInstance() }.getOrNull()
            ?: DefaultVerifyService
    }

    /**
     * This only reports that a constructor was found. newInstance can still fail, and getService
     * then returns the default.
     */
    fun isServiceAvailable() = getServiceConstructor() != null

}
