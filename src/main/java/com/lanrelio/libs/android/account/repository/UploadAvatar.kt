package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.UserInfoConverter
import com.lanrelio.libs.android.account.repository.local.entity.LocalEntityConverter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns false only when not logged in, true otherwise, even after ApiException.
 */
internal suspend fun AccountRepository2.uploadAvatar(imageData: ByteArray): Boolean {

    if (isLoggedIn() == null) {
        return false
    }

    val requestFile = imageData.toRequestBody("multipart/form-data".toMediaType())
    val id = MultipartBody.Part.createFormData("avatar", "avatar", requestFile)

    try {
        val userInfo = getApiService().updateAvatar(id)
        val profile = userInfo?.let { UserInfoConverter.toProfile(it) }
        // A null response skips all local updates but still returns true.
        val accountId = profile ?: return true
        getAccountDao().insertUserInfo(LocalEntityConverter.toEntity(accountId))
        // Saved under an empty id when profile.id is null.
        getLocalStore().saveAvatarUrl(profile.id ?: "", profile.avatar)
        storeUser(profile)
    } catch (ex: ApiException) {
    }
    return true
}
