/*
 * Uploads the image bytes as a multipart "avatar" part. The profile returned by the API is then
 * cached encrypted in the account table, in the local avatar store and through storeUserCoroutine.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.toProfile
import com.lanrelio.libs.android.account.repository.local.entity.encryptRecord
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun AccountRepository2.uploadAvatar(imageData: ByteArray): Boolean {

    // Only this not-logged-in check returns false; an ApiException still yields true.
    if (isLoggedIn() == null) {
        return false
    }

    val requestFile = imageData.toRequestBody("multipart/form-data".toMediaType())
    val id = MultipartBody.Part.createFormData("avatar", "avatar", requestFile)

    try {
        val userInfo = apiService.updateAvatar(id)
        val profile = userInfo?.toProfile()
        // A null response also counts as success, so true is returned without any local writes.
        val accountId = profile ?: return true
        accountDao.insertUserInfo(encryptRecord(accountId))
        localStore.saveAvatarUrl(profile.mobile ?: "", profile.avatar)
        storeUserCoroutine(profile)
    } catch (ex: ApiException) {
    }
    return true
}
