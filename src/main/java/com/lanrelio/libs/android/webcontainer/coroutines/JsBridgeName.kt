/*
 * Carries the JsBridge name inside a coroutine context, so code running in it can read the name
 * back with context[JsBridgeName].
 */
package com.lanrelio.libs.android.webcontainer.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

/**
 * 在协程上下文中携带 JsBridge 名称
 */
class JsBridgeName(@JvmField val name: String) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<JsBridgeName>

    override fun toString(): String = "JsBridgeName($name)"
}
