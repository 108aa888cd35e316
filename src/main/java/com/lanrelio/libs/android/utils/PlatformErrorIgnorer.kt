/*
 * A no-op handler taking a platform and a Throwable, both discarded.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.apiservice.bean.SharePlatform

internal object PlatformErrorIgnorer : (SharePlatform, Throwable) -> Unit {
    override fun invoke(platform: SharePlatform, error: Throwable) {}
}
