/*
 * Locates the verification service implementation by reflection. It derives the class name from
 * AlipayVerifyServiceInterface and rejects interfaces, abstract classes and non-subtypes. It then
 * reads the Kotlin object's INSTANCE field once. getService returns that cached instance or null,
 * which lets AlipayVerifyService2 report itself unavailable when the class is absent.
 */
package com.lanrelio.libs.android.support.sdk.alipay.verify

import androidx.annotation.RestrictTo
import java.lang.reflect.Modifier

/**
 * **支付宝身份核实服务动态加载**
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object AlipayVerifyServiceProvider {

    private val implLazy: Lazy<AlipayVerifyServiceInterface?> = lazy {
        var instance: AlipayVerifyServiceInterface? = null

        implClassOf()?.let {
            instance = runCatching { it.getDeclaredField("INSTANCE").get(null) }.getOrNull() as? AlipayVerifyServiceInterface
        }

        instance
    }

    @Suppress("WRONG_INVOCATION_KIND")
    private fun implClassOf() = kotlin.run {
        (AlipayVerifyServiceInterface::class.java.canonicalName?.run {
            // For example ...verify.AlipayVerifyServiceInterface becomes
            // ...verify.AlipayVerifyServiceImpl, the object in the same package.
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
            runCatching { it.asSubclass(AlipayVerifyServiceInterface::class.java) }.getOrNull()
        }
    }

    private fun getImpl() = implLazy.value

    /**
     * 获取支付宝身份核实服务[AlipayVerifyServiceInterface]的实例
     */
    fun getService() = getImpl()
}
