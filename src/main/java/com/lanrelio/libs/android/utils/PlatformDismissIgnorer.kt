/*
 * A do-nothing callback: it accepts a SharePlatform and discards it.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.apiservice.bean.SharePlatform

internal object PlatformDismissIgnorer : (SharePlatform) -> Unit {
    override fun invoke(dismissedPlatform: SharePlatform) {}
}
