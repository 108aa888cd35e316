/*
 * Backs the certification screens by giving each public request its own LiveData, which a
 * coroutine in viewModelScope fills from repository calls, while an HttpApiFailureHandler on that
 * coroutine maps failures to null or false. The identity flow first requests a verify token and
 * ignores any ApiException from it. It then shrinks and uploads the handheld ID photo to obtain an
 * auth token, and either returns that token or submits the person's details with it. Boolean
 * results end by observing the auth provider's user info, so true means a user info value was
 * present. The countdown is the one piece of shared state and is exposed read-only.
 */
package com.lanrelio.lib.android.certification.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.lib.android.certification.repository.CertificationRepository
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import valnetor.android.util.ImageUtils
import valnetor.android.util.bitmap.rotate
import valnetor.android.util.bitmap.toJpegBytes
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class CertificationViewModel2(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy wrapper around the repository object; every request in this class goes through it.
     */
    private val repository: CertificationRepository by lazy {
        CertificationRepository
    }

    private val countdownSource = MutableValueLiveData<Int>()

    /**
     * Read-only view of countdownSource, exposed as a plain field for Java callers.
     */
    @JvmField
    val countdown: LiveData<Int> = countdownSource

    /**
     * 撤销当前用户的申请。
     *
     * 未登录时结果为 null，撤销成功为 true，请求失败为 false。
     */
    fun checkUserInfo(): LiveData<Boolean?> {

        val result = MutableValueLiveData<Boolean?>()

        val exceptionHandler = HttpApiFailureHandler { _, _ ->
            postFalse(result)
        }

        viewModelScope.launch(exceptionHandler) {

            val authProvider = CertificationConfig.authProvider

            if (authProvider.isLoggedOut()) {

                LogUtils.debug("你没登录啊大哥，没登录你要撤销谁的申请啊？")

                result.value = null
                return@launch
            }

            // A null id is sent as an empty string rather than stopping the request.
            val userId = authProvider.userId ?: ""
            repository.clearUserSession(userId)

            result.value = true
        }

        return result
    }

    /**
     * @param total 计时秒数
     */
    fun startCountdown(total: Int) {

        // Posts total, total-1 … 1 at one-second intervals, then 0; for example, total 3 gives 3,
        // 2, 1, 0 over three seconds, and a total of zero or less posts nothing.
        viewModelScope.launch {

            var i = 0

            while (i < total) {

                val remaining = total - i++

                countdownSource.value = remaining

                delay(1000)

                // Zero is posted only after the last one-second wait, so the UI shows 1 for a full
                // second.
                if (remaining == 1) {

                    countdownSource.value = 0
                }
            }
        }
    }

    fun fetchAuthToken(name: String, idCard: String, filepath: String): LiveData<String?> {

        val result = MutableValueLiveData<String?>()

        val exceptionHandler = HttpApiFailureHandler { _, _ ->
            clearValue(result)
        }

        // Failures that escape the coroutine reach the handler, which sets the result to null.
        viewModelScope.launch(exceptionHandler) {

            // The verify-token step runs first; its ApiException is swallowed so the photo upload
            // still happens.
            fetchAuthTokenInner(name, idCard)

            withContext(Dispatchers.IO) {

                val authToken = uploadIdCardPhoto(name, idCard, filepath)

                // Uses postValue because this runs on an IO thread.
                result.postValue(authToken)
            }
        }

        return result
    }

    fun verifyIdCard(name: String, idCard: String, filepath: String): LiveData<Boolean?> {

        val result = MutableValueLiveData<Boolean?>()

        // Error code "20023" takes the same user-info check as success; any other failure gives
        // false.
        val exceptionHandler = HttpApiFailureHandler { _, failure ->
            checkResult(failure, result)
        }

        viewModelScope.launch(exceptionHandler) {

            fetchAuthTokenInner(name, idCard)

            withContext(Dispatchers.IO) {

                val authToken = uploadIdCardPhoto(name, idCard, filepath)

                repository.submitPersonInfo(name, idCard, authToken)
            }

            // Switches back to Main because postLoggedIn sets values through an observer it
            // registers.
            withContext(Dispatchers.Main) {

                postLoggedIn(result)
            }
        }

        return result
    }

    fun getIdCardImgToken(idCardImgToken: String): LiveData<String?> {

        val result = MutableValueLiveData<String?>()

        val exceptionHandler = HttpApiFailureHandler { _, _ ->

            clearValue(result)
        }

        viewModelScope.launch(exceptionHandler) {

            try {
                val responseBody = repository.fetchIdCardImage(idCardImgToken)

                val bytes = responseBody.bytes()

                // An empty body is reported as the string "invalid", which keeps it distinct from
                // the null used for errors.
                if (bytes.isEmpty()) {

                    result.postValue("invalid")
                    return@launch
                }

                withContext(Dispatchers.IO) {

                    saveIdCardImage(bytes, result)
                }
            } catch (e: Exception) {

                // Any exception from the download or the file write is logged, and the caller then
                // sees null.
                Logger.errorWithThrowable("getIdCardImgToken=", e)

                result.postValue(null)
            }
        }

        return result
    }

    private suspend fun fetchAuthTokenInner(name: String, idCard: String) {

        try {
            repository.fetchVerifyToken(name, idCard)
        } catch (e: ApiException) {
            // 直接忽略异常，继续后续流程
        }

    }

    /**
     * Decodes the photo bounded by 1280, applies the rotation read from the file, and compresses
     * it to JPEG with 1024*1024 (1,048,576) passed to toJpegBytes. It then uploads the JPEG as
     * form field "file". A missing bitmap, JPEG, response or token becomes ApiException(-1).
     */
    private suspend fun uploadIdCardPhoto(name: String, idCard: String, filepath: String): String {

        val uri = Uri.fromFile(File(filepath))

        val rotation = ImageUtils.readRotation(uri).toFloat()

        val bitmap = ImageUtils.decodeBitmap(uri, 1280)?.rotate(rotation)

        val data = bitmap?.toJpegBytes(1024 * 1024) ?: throw ApiException(-1, "手持证件照错误")

        val requestBody = data.toRequestBody("multipart/form-data".toMediaType())

        val part = MultipartBody.Part.createFormData("file", "file", requestBody)

        val authResultMeta = repository.authenticateFace(name, idCard, part)

        return authResultMeta?.authToken ?: throw ApiException(-1, "服务器错误")
    }

    private fun saveIdCardImage(bytes: ByteArray, result: MutableValueLiveData<String?>) {

        // The file name is fixed, so each download overwrites the previous image and the same path
        // is posted.
        val path = AppContext.application.externalCacheDir.toString() + "/" + "idCardImg.png"

        val file = File(path)

        FileOutputStream(file).use { fos ->
            fos.write(bytes, 0, bytes.size)
            fos.flush()
        }

        result.postValue(file.path)
    }

    /**
     * Error code "20023" is cleared from the pending failure and then handled as a success.
     */
    private fun checkResult(failure: HttpApiFailure, result: MutableValueLiveData<Boolean?>) {

        if (failure.getErrorCode() == "20023") {

            failure.clearPending()

            postLoggedIn(result)
            return
        }

        postFalse(result)
    }

    private fun postFalse(result: MutableValueLiveData<Boolean?>) {
        result.value = false
    }

    private fun postLoggedIn(result: MutableValueLiveData<Boolean?>) {

        // Each time the user info changes, the result is set to true for a non-null value and to
        // false for null.
        CertificationConfig.authProvider
            .observeUserInfo()
            .observeForever { info ->
                postResult(result, info)
            }
    }

    private fun postResult(result: MutableValueLiveData<Boolean?>, info: CUserInfo?) {
        result.value = info != null
    }

    private fun clearValue(result: MutableValueLiveData<String?>) {
        result.value = null
    }
}
