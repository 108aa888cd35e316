/*
 * A singleton no-op taking a SharePlatform and ignoring it entirely.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.apiservice.bean.SharePlatform

internal object PlatformResultIgnorer : (SharePlatform) -> Unit {
    override fun invoke(platform: SharePlatform) {}
}
