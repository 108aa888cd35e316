/*
 * Wraps a lazily created HTTP service for account requests in suspend functions that each run
 * their call on the IO dispatcher. Three of them swallow KotlinNullPointerException and return
 * nothing. One forces a non-null result, and one decodes a Base64 string into a Bitmap on the
 * Default dispatcher.
 */
package com.lanrelio.libs.android.account.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.AccountApi2
import com.lanrelio.libs.android.account.repository.apiservice.bean.AlipayFacialIdentificationBean
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountRepository4 {
    /**
     * Built on first access from the base account URL in GlobalConfigFacade, so that URL is read
     * only once and later changes to it do not reach this service.
     */
    private val apiService: AccountApi2 by lazy {
        HttpApiClient
            .getInstance(GlobalConfigFacade.baseAccountUrl)
            .createService(AccountApi2::class.java)
    }

    @Throws(ApiException::class)
    suspend fun updateAccount(
        certifyId: String,
        field: String,
        createUserId: String? = null,
        smsCode: String? = null,
        uuid: String? = null,
        imageCode: String? = null
    ) {
        withContext(Dispatchers.IO) {
            // Only KotlinNullPointerException is caught here; any other exception from the call still reaches the caller.
            try {
                apiService.submitLogoff(certifyId, field, createUserId, smsCode, uuid, imageCode)
            } catch (ignored: KotlinNullPointerException) {
                // failures of this request are ignored
            }
        }
    }

    @Throws(ApiException::class)
    suspend fun unbindAccount(accountId: String) {
        withContext(Dispatchers.IO) {
            try {
                apiService.simplyIdentifyResult(accountId)
            } catch (ignored: KotlinNullPointerException) {
                // failures of this request are ignored
            }
        }
    }

    suspend fun deleteAccount(accountId: String) {
        withContext(Dispatchers.IO) {
            try {
                apiService.revokeLogOff(accountId)
            } catch (ignored: KotlinNullPointerException) {
                // failures of this request are ignored
            }
        }
    }

    @Throws(ApiException::class)
    suspend fun fetchFacialIdentification(accountId: String): AlipayFacialIdentificationBean {
        return withContext(Dispatchers.IO) {
            // The !! turns a null response into a KotlinNullPointerException thrown to the caller,
            // unlike the three calls above that swallow it.
            apiService.simplyIdentifyUrl(accountId)!!
        }
    }

    @Throws(ApiException::class)
    suspend fun fetchFaceBitmap(faceId: String, certifyId: String): Bitmap {
        val base64Img = withContext(Dispatchers.IO) {
            apiService.getCodeLimit(faceId, certifyId)
        }
        return withContext(Dispatchers.Default) {
            // Flag 0 is Base64.DEFAULT, and malformed input makes decode throw
            // IllegalArgumentException.
            val decodeBase64 = Base64.decode(base64Img, 0)
            // decodeByteArray returns null when the bytes are not a decodable image.
            val bitmap = decodeBase64.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            bitmap
        }
    }
}
