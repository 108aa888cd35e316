/*
 * Wraps the account-unregistration requests in suspend functions that all go through one shared
 * ApiService and make their network call on Dispatchers.IO. They cover the image captcha, user
 * info, logoff reasons, revoking a pending cancellation, SMS codes and the final unregister call.
 * Errors are handled in different ways: getUnregisterUserInfo turns an ApiException into null,
 * while the Unit-returning calls ignore only a KotlinNullPointerException and let every other
 * exception reach the caller.
 */
package valnetor.android.unregister.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.ApiService
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import valnetor.android.unregister.bean.LogoffReasonBean
import valnetor.android.unregister.bean.UnRegisterUserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UnregisterRepository {

    /**
     * lazy builds the client on first use, so baseAccountUrl is read once at that point and later
     * changes to it do not reach this instance.
     */
    private val apiService: ApiService by lazy {
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(ApiService::class.java)
    }

    suspend fun fetchValidateImage(uuid: String, userId: String): Bitmap {
        val base64Img = withContext(Dispatchers.IO) {
            // The service returns the captcha image as a Base64 string, and the blocking call runs
            // on the IO dispatcher.
            apiService.getImageValidateCode(uuid, userId)
        }
        // Decode the Base64 image off the IO dispatcher
        return withContext(Dispatchers.Default) {
            // A malformed string makes Base64.decode throw IllegalArgumentException, which is not
            // caught and reaches the caller.
            val imgBytes = Base64.decode(base64Img, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
        }
    }

    suspend fun getUnregisterUserInfo(token: String): UnRegisterUserInfoBean? {
        return withContext(Dispatchers.IO) {
            try {
                apiService.getUnregisterUserInfo(token)
            } catch (e: ApiException) {
                // Null means the server rejected the token; network and other exceptions still
                // propagate.
                null
            }
        }
    }

    /**
     * Nothing is caught here, so an ApiException reaches the caller, unlike getUnregisterUserInfo.
     */
    suspend fun getLogoffReasons(): List<LogoffReasonBean> = withContext(Dispatchers.IO) {
        apiService.getLogoffReasons()
    }

    /**
     * Only an empty answer (KotlinNullPointerException) is ignored; an ApiException reaches the
     * caller, so returning normally shows the request was revoked.
     */
    suspend fun cancelUserAccount(userId: String) {
        withContext(Dispatchers.IO) {
            try {
                apiService.cancelUserAccount(userId)
            } catch (e: KotlinNullPointerException) {
                //ignored
            }
        }
    }


    suspend fun sendMobileSmsCode(mobile: String) {
        withContext(Dispatchers.IO) {
            try {
                // The handling matches cancelUserAccount: an empty answer counts as sent, and an
                // ApiException reaches the caller.
                apiService.sendMobileSmsCode(mobile)
            } catch (e: KotlinNullPointerException) {
                //ignored
            }
        }
    }


    /**
     * As with cancelUserAccount, returning normally shows the request succeeded.
     */
    suspend fun unregisterAccount(
        type: String,
        userId: String,
        remarks: String,
        mobile: String? = null,
        smsCode: String? = null,
        uuid: String? = null,
        imageCode: String? = null
    ) {
        withContext(Dispatchers.IO) {
            try {
                // Optional arguments the caller leaves out are passed on as null.
                apiService.unregisterAccount(
                    type,
                    userId,
                    remarks,
                    mobile,
                    smsCode,
                    uuid,
                    imageCode
                )
            } catch (e: KotlinNullPointerException) {
                //ignored
            }
        }
    }

}
