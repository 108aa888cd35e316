package com.alipay.deviceid.module.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Wraps a [Composer] and runs [Updater] blocks inside their own replaceable group.
 */
@JvmInline
value class SkippableUpdater<T>
@PublishedApi
internal constructor(
    @PublishedApi internal val composer: Composer
) {

    fun update(block: Updater<T>.() -> Unit) {
        // Each start here must pair with the end below; the fixed key identifies this group.
        composer.startReplaceableGroup(509942095)
        Updater<T>(composer).block()
        composer.endReplaceableGroup()
    }
}
