/*
 * Finds an implementation of AlipayApiInterface at runtime by class name and hands out its
 * singleton, so the library can run whether or not that class is on the classpath. implClassOf
 * derives, checks and casts the class, and implLazy reads it once; getApi returns null when any
 * step fails.
 */
package com.lanrelio.libs.android.support.sdk.alipay

import androidx.annotation.RestrictTo
import java.lang.reflect.Modifier

/**
 * **支付宝API组件动态加载**
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object AlipayApiProvider {

    /**
     * Reads the static INSTANCE field that a Kotlin object declares; the outcome, null included,
     * is cached, so a failed lookup is never retried.
     */
    private val implLazy: Lazy<AlipayApiInterface?> = lazy {
        var instance: AlipayApiInterface? = null

        implClassOf()?.let {
            instance = runCatching { it.getDeclaredField("INSTANCE").get(null) }.getOrNull() as? AlipayApiInterface
        }

        instance
    }

    @Suppress("WRONG_INVOCATION_KIND")
    private fun implClassOf() = kotlin.run {
        (AlipayApiInterface::class.java.canonicalName?.run {
            // For example com.lanrelio.libs.android.support.sdk.alipay.AlipayApiInterface becomes
            // com.lanrelio.libs.android.support.sdk.alipay.AlipayApiImpl.
            substringBeforeLast("Interface") + "Impl"
        }?.let {
            runCatching { Class.forName(it) }.getOrNull()
        })?.let {
            // 是否是接口或者抽象类
            if (it.isInterface || Modifier.isAbstract(it.modifiers)) {
                null
            } else it
        }?.let {
            // 是否是API接口的实现类
            runCatching { it.asSubclass(AlipayApiInterface::class.java) }.getOrNull()
        }
    }

    private fun getImpl() = implLazy.value

    /**
     * 获取支付宝接口[AlipayApiInterface]的实例
     */
    fun getApi() = getImpl()
}
