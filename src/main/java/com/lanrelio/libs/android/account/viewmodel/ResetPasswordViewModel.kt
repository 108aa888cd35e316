/*
 * Backs a password-reset flow whose calls each run in viewModelScope and report through LiveData
 * that is set on the main coroutine after the network or background work. loadCaptcha creates a
 * nonce and stores it with an image, and loadResetMethods later sends that nonce. uploadIdPhoto
 * decodes a chosen photo into captchaLiveData, which verifyIdentity then compresses and uploads,
 * so the photo must be loaded first. resetPassword submits the final values independently.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.ImageValidateCode
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.SerialTaskRunner
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.util.ImageUtils
import valnetor.android.util.bitmap.rotate
import valnetor.android.util.bitmap.toJpegBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

class ResetPasswordViewModel(application: Application) : AndroidViewModel(application) {
    private object PhotoLoader {
        private object BitmapCompressor {
            /**
             * Rotates the decoded bitmap by the angle read from the same uri, for example 90
             * becomes 90f; a failed decode yields null instead of a bitmap.
             */
            fun compress(uri: Uri): Bitmap? {
                val orientation = ImageUtils.readRotation(uri)
                val bitmap = ImageUtils.decodeBitmap(uri, 1280)
                return bitmap?.let { it.rotate(orientation.toFloat()) }
            }
        }

        fun load(uri: Uri): Bitmap? = BitmapCompressor.compress(uri)
    }

    private val repository by lazy { AccountRepository2 }

    /**
     * Holds the nonce and image from the last successful loadCaptcha, and is cleared to null when
     * that call fails.
     */
    private val mutableUserInfo = MutableValueLiveData<ImageValidateCode?>()
    @JvmField
    val userInfoLiveData: LiveData<ImageValidateCode?> = mutableUserInfo

    /**
     * Written only by uploadIdPhoto and read by verifyIdentity.
     */
    private val mutableCaptcha = MutableValueLiveData<Bitmap?>()
    @JvmField
    val captchaLiveData: LiveData<Bitmap?> = mutableCaptcha

    /**
     * Receives 1 or 2 when loadResetMethods fails with the matching server code; other failures
     * leave it unchanged.
     */
    private val mutableErrorCode = MutableValueLiveData<Int>()
    @JvmField
    val errorCodeLiveData: LiveData<Int> = mutableErrorCode

    /**
     * Each call returns a new LiveData that receives true on success or false on failure.
     */
    fun loadCaptcha(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            mutableUserInfo.value = null
            liveData.value = false
        }) {
            val uuid = withContext(Dispatchers.Default) {
                NonceGenerator.generate()
            }
            val avatar = repository.getAvatarBitmap(uuid)
            mutableUserInfo.value = ImageValidateCode(uuid, avatar)
            liveData.value = true
        }
        return liveData
    }

    private object NonceGenerator {
        /**
         * Yields exactly 32 decimal digits, each drawn from 0 to 9, so leading zeros such as
         * "0071…" are possible.
         */
        fun generate(): String = buildString {
            repeat(32) {
                append(Random.nextInt(10))
            }
        }
    }

    fun loadResetMethods(mobile: String, code: String): LiveData<List<ResetPasswordMethod>?> {
        val liveData = MutableValueLiveData<List<ResetPasswordMethod>?>()
        viewModelScope.launch(HttpApiFailureHandler { _, err ->
            when (err.getErrorCode()) {
                "20005" -> mutableErrorCode.value = 1
                "20007" -> mutableErrorCode.value = 2
            }
            liveData.value = null
        }) {
            // Falls back to an empty nonce when loadCaptcha has not succeeded or its failure
            // cleared the value.
            val uuid = userInfoLiveData.value?.uuid ?: ""
            val sourceList = repository.fetchResetMethods(mobile, code, uuid)
            val methods = ArrayList<ResetPasswordMethod>()
            sourceList.forEach {
                methods.add(ResetPasswordMethod(it.id, it.title, it.subTitle, it.icon, it.level))
            }
            // sortedWith is stable, so methods with equal type keep the order the repository
            // returned them in.
            val sortedList = withContext(Dispatchers.Default) {
                methods.sortedWith { resetPasswordMethod, resetPasswordMethod2 ->
                    MethodSorter.compareBySortOrder(resetPasswordMethod, resetPasswordMethod2)
                }
            }
            // Delivers the list sorted by ascending type; null is posted only by the failure
            // handler.
            liveData.value = sortedList
        }
        return liveData
    }

    private object MethodSorter {
        fun compareBySortOrder(method1: ResetPasswordMethod, method2: ResetPasswordMethod): Int =
            method1.type.compareTo(method2.type)
    }

    private val photoState = SerialTaskRunner<Bitmap?>()

    /**
     * No result is returned; the bitmap, or null if decoding fails, replaces captchaLiveData.
     */
    fun uploadIdPhoto(uri: Uri) {
        viewModelScope.launch {
            // Decoding and rotation run on the IO dispatcher through photoState, then the result
            // is posted back on the launching context.
            val bitmap = withContext(Dispatchers.IO) {
                photoState.execute {
                    PhotoLoader.load(uri)
                }
            }
            mutableCaptcha.value = bitmap
        }
    }

    /**
     * The result is true after the repository call returns, or false if the failure handler runs.
     */
    fun resetPassword(
        mobile: String,
        idCard: String = "",
        smsCode: String,
        newPassword: String,
    ): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.value = false
        }) {
            repository.submitResetPassword(mobile, idCard, smsCode, newPassword)
            liveData.value = true
        }
        return liveData
    }

    fun verifyIdentity(
        accountMobile: String,
        notifyMobile: String,
        realname: String,
        idCard: String,
    ): LiveData<Boolean?> {
        val liveData = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.value = false
        }) {
            // The stored photo is converted with toJpegBytes and the argument 1024 * 1024, which
            // is 1,048,576.
            val avatar = captchaLiveData.value
                ?.let { it.toJpegBytes(1024 * 1024) }
            // A null result means no photo was loaded, which is reported as null rather than false
            // so callers can tell it apart from a network failure.
            if (avatar == null) {
                liveData.value = null
            } else {
                repository.uploadAvatar(accountMobile, notifyMobile, realname, idCard, avatar)
                liveData.value = true
            }
        }
        return liveData
    }
}
