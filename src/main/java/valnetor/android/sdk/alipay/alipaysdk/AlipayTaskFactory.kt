/*
 * Builds Alipay auth and pay tasks by reflection. For each task interface it looks up a class
 * named after the interface's canonical name plus "Impl", makes that class's Activity constructor
 * accessible and caches it lazily on first use. createAuthTask and createPayTask build tasks
 * through the cached constructor. They fall back to DefaultAuthTask or DefaultPayTask when the
 * activity is null, the class or constructor is missing, or construction throws.
 */
package valnetor.android.sdk.alipay.alipaysdk

import android.app.Activity
import androidx.annotation.RestrictTo
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object AlipayTaskFactory {
    /**
     * Resolved once, on first access. A null value means there is no usable implementation class
     * or no declared (Activity) constructor, and that null is cached as well.
     */
    private val authTaskConstructor =
        lazy {
            val clazz = findImplClass<AlipayAuthTask>()
            val constructor =
                clazz?.let {
                    runCatching {
                        it.getDeclaredConstructor(Activity::class.java)
                    }.getOrNull()
                }
            constructor?.apply { isAccessible = true }
        }

    private val payTaskConstructor =
        lazy {
            val clazz = findImplClass<AlipayPayTask>()
            val constructor =
                clazz?.let {
                    runCatching {
                        it.getDeclaredConstructor(Activity::class.java)
                    }.getOrNull()
                }
            constructor?.apply { isAccessible = true }
        }

    /**
     * For an interface named a.b.Foo this loads a.b.FooImpl. It returns null when there is no
     * canonical name, loading fails, the class is an interface or abstract, or it does not
     * implement T.
     */
    private inline fun <reified T> findImplClass(): Class<out T>? {
        val interfaceName = T::class.java.canonicalName ?: return null
        val implName = "${interfaceName}Impl"
        val cls = runCatching { Class.forName(implName) }.getOrNull() ?: return null
        if (cls.isInterface || Modifier.isAbstract(cls.modifiers)) return null
        return runCatching { cls.asSubclass(T::class.java) }.getOrNull()
    }

    private inline fun <reified T> findImplConstructor(vararg parameterTypes: Class<*>): Constructor<out T>? {
        val cls = findImplClass<T>() ?: return null
        return runCatching { cls.getDeclaredConstructor(*parameterTypes) }.getOrNull()
            ?.apply { isAccessible = true }
    }

    private fun <T> newInstanceSafely(
        constructor: Constructor<out T>?,
        vararg args: Any,
    ): T? {
        // Any exception from newInstance, including one thrown inside the constructor, becomes
        // null, as does a null constructor.
        return runCatching { constructor?.newInstance(*args) }.getOrNull()
    }

    fun createAuthTask(activity: Activity?): AlipayAuthTask {
        if (activity == null) return DefaultAuthTask
        val task = newInstanceSafely(authTaskConstructor.value, activity)
        return task ?: DefaultAuthTask
    }

    fun createPayTask(activity: Activity?): AlipayPayTask {
        if (activity == null) return DefaultPayTask
        val task = newInstanceSafely(payTaskConstructor.value, activity)
        return task ?: DefaultPayTask
    }

    /**
     * True only when both constructors were found; reading it runs both lazy lookups.
     */
    val hasTaskImplementations: Boolean
        get() = authTaskConstructor.value != null && payTaskConstructor.value != null
}
