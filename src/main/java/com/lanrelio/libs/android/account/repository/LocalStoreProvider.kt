/*
 * Exposes the AvatarCache object as a no-argument function, so callers fetch it on demand.
 */
package com.lanrelio.libs.android.account.repository

import com.lanrelio.libs.android.account.repository.local.AvatarCache

internal object LocalStoreProvider : () -> AvatarCache {

    override fun invoke(): AvatarCache {
        return AvatarCache
    }
}
