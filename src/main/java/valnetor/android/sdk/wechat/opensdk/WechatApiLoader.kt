/*
 * Builds a WechatAPI by reflection. The lazily cached apiConstructor looks for a concrete class
 * named after WechatAPI's canonical name plus "Impl" and opens its (Context, String, boolean)
 * constructor. createWechatApi calls that constructor and returns NoOpWechatApi if the class, the
 * constructor or the call fails. isAvailable only reports whether the constructor was found.
 */
package valnetor.android.sdk.wechat.opensdk

import android.content.Context
import androidx.annotation.RestrictTo
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

/**
 * 轻量封装:
 * 1. 通过反射创建 `WechatAPIImpl`;
 * 2. 对反射逻辑进行惰性缓存;
 * 3. 提供安全回退实现以避免空指针。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object WechatApiLoader {

    /**
     * The lookup runs once, on first use, and a null result is cached too, so a failed lookup is
     * never retried.
     */
    private val apiConstructor: Constructor<out WechatAPI>? by lazy {
        findImplConstructor<WechatAPI>(
            Context::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType!!
        )
    }

    /**
     * Each step that throws or fails its check yields null, so a missing class, an interface, an
     * abstract class or a wrong subtype all end the chain with null.
     */
    private inline fun <reified T : Any> findImplClass(): Class<out T>? =
        T::class.java.canonicalName
            ?.let { canonicalName -> runCatching { Class.forName(canonicalName + "Impl") }.getOrNull() }
            ?.takeIf { !it.isInterface && !Modifier.isAbstract(it.modifiers) }
            ?.runCatching { asSubclass(T::class.java) }
            ?.getOrNull()

    private inline fun <reified T : Any> findImplConstructor(vararg parameterTypes: Class<*>): Constructor<out T>? =
            findImplClass<T>()
                ?.runCatching { getDeclaredConstructor(*parameterTypes) }
                ?.getOrNull()
                ?.apply { isAccessible = true }

    private fun <T> Constructor<T>?.newInstanceOrNull(vararg parameters: Any?): T? =
        runCatching { this?.newInstance(*parameters) }.getOrNull()

    fun createWechatApi(context: Context, appId: String, checkSignature: Boolean): WechatAPI {
        val constructor = apiConstructor
        return constructor
            ?.newInstanceOrNull(context, appId, checkSignature)
            ?: NoOpWechatApi
    }

    fun isAvailable(): Boolean = apiConstructor != null

}
