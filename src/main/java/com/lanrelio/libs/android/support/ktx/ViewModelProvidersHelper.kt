/*
 * Deprecated holder with one static method that passes an owner and an optional factory to
 * ViewModelProviderCreator.createProvider and returns the provider it gets back.
 */
package com.lanrelio.libs.android.support.ktx

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import valnetor.android.lifecycle.ViewModelProviderCreator

/**
 * ViewModelProvider 工具类（使用包名替代）
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("ViewModelProviders", "valnetor.android.lifecycle.ViewModelProviders")
)
object ViewModelProvidersHelper {

    /**
     * 获取 owner 对应的 ViewModelProvider，factory 为空时使用默认 Factory
     */
    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("of(owner, factory)", "valnetor.android.lifecycle.ViewModelProviders")
    )
    @JvmStatic
    @JvmOverloads
    fun of(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory? = null): ViewModelProvider {
        return ViewModelProviderCreator.createProvider(owner, factory)
    }
}
