/*
 * Resolves a ValueCreator through three fallbacks in order. An exception, or a result that is not
 * a ValueCreator, in the INSTANCE or getInstance step moves on to the next step. A failure of the
 * no-arg constructor propagates to the caller.
 */
package com.lanrelio.libs.android.webcontainer.javascriptinterface

import com.alipay.deviceid.module.support.ValueCreator
import kotlin.reflect.KClass

/**
 * 获取单例：依次尝试 INSTANCE 字段、getInstance() 方法，都没有时新建实例
 */
fun <T : ValueCreator> KClass<T>.resolveInstance(): T {
    val clazz = java
    val instance = runCatching { clazz.getDeclaredField("INSTANCE").get(null) as? ValueCreator }.getOrNull()
        ?: runCatching {
            clazz.getDeclaredMethod("getInstance").invoke(null) as? ValueCreator
        }.getOrNull()
        ?: clazz.newInstance() as ValueCreator
    @Suppress("UNCHECKED_CAST")
    return instance as T
}
