/*
 * Locates the WechatApiInterface implementation by a class-name convention and reflection, caching
 * the result; any failed step leaves wechatApi null.
 */
package com.lanrelio.libs.android.support.sdk.wechat

import androidx.annotation.RestrictTo
import java.lang.reflect.Modifier

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object ImplLocator {

    /**
     * 查找约定类：将接口类名中的 Interface 替换为 Impl
     */
    private fun findImplClass(): Class<out WechatApiInterface>? {
        val targetClassCanonicalName = WechatApiInterface::class.java.canonicalName ?: return null
        // Takes the text before the first "Interface" and appends "Impl", e.g.
        // ...wechat.WechatApiInterface becomes ...wechat.WechatApiImpl.
        val implToFindClassCanonicalName = targetClassCanonicalName.substringBefore("Interface") + "Impl"
        val foundImplClass = runCatching { Class.forName(implToFindClassCanonicalName) }.getOrNull() ?: return null
        // Interfaces and abstract classes are rejected, and asSubclass failing on a non-subtype is
        // caught and turned into null.
        return if (!foundImplClass.isInterface && !Modifier.isAbstract(foundImplClass.modifiers)) {
            runCatching { foundImplClass.asSubclass(WechatApiInterface::class.java) }.getOrNull()
        } else {
            null
        }
    }

    // 通过 object 的 INSTANCE 字段取得实现实例
    private val lazyImpl = lazy {
        val implClass = findImplClass()
        // A Kotlin object keeps its single instance in a static INSTANCE field, so get(null) needs
        // no receiver; a class without that field yields null.
        val instanceField = runCatching { implClass?.getDeclaredField("INSTANCE") }.getOrNull()
        runCatching { instanceField?.get(null) }.getOrNull() as? WechatApiInterface
    }

    private val implInstance: WechatApiInterface? get() = lazyImpl.value

    internal val wechatApi: WechatApiInterface? get() = implInstance
}
