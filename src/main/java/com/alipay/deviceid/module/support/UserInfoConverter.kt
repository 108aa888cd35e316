/*
 * Converts a UserInfoBean into a LoginUser, deriving the verification state from level and
 * identifyStatus and resolving the avatar path.
 */
@file:JvmName("UserInfoConverter")

package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.account.repository.apiservice.bean.UserInfoBean
import com.lanrelio.libs.android.support.GlobalConfigFacade

fun UserInfoBean.toProfile(): LoginUser {
    // level 2 gives Passed; level 0 gives Verifying for status 0, Denied for -1, else Idle; other
    // levels are Idle.
    val verify: VerificationState = when {
        // Nullable fields use toString(), so a missing value becomes the text "null".
        level == 2 -> VerificationState.Passed(
            idCard = accountInfo?.idcardNo.toString(),
            name   = accountInfo?.personName.toString(),
            gender = accountInfo?.gender.toString(),
        )
        level == 0 -> when (identifyStatus?.status) {
            0 -> VerificationState.Verifying(
                idCard   = identifyStatus?.idcard.toString(),
                name     = identifyStatus?.perName.toString(),
                picture  = identifyStatus?.imgPath.toString(),
            )
            -1 -> VerificationState.Denied(
                idCard   = identifyStatus?.idcard.toString(),
                name     = identifyStatus?.perName.toString(),
                picture  = identifyStatus?.imgPath.toString(),
                reason   = identifyStatus?.reason.toString(),
            )
            else -> VerificationState.Idle
        }
        else -> VerificationState.Idle
    }

    // A null aid becomes an empty string.
    return LoginUser(
        aid.orEmpty(),
        nickName,
        resolveUrl(avatar),
        mobile,
        verify,
    )
}

/** Relative paths are prefixed with the configured base URL. */
private fun resolveUrl(url: String?): String? {
    if (url == null) return null
    // Case-insensitive, so https also matches; other paths are appended to baseImageUrl with no
    // separator added.
    if (url.startsWith("http", ignoreCase = true)) return url
    return GlobalConfigFacade.baseImageUrl + url
}
