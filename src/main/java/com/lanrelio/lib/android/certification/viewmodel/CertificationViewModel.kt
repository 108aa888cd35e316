/*
 * Drives the real-name certification screens. Each public method starts one coroutine in
 * viewModelScope and calls the shared CertificationRepository. It reports the outcome through a
 * fresh MutableValueLiveData, which it returns at once. Two flows first run the Alipay auth task
 * and continue only on a success status. Several flows end by observing the auth provider's user
 * info forever, so their Boolean becomes true whenever that info is non-null. Every launch carries
 * an HttpApiFailureHandler whose lambda writes a failure value into the same LiveData or handles
 * specific error codes itself.
 */
package com.lanrelio.lib.android.certification.viewmodel

import android.app.Application
import android.net.Uri
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.lib.android.certification.repository.CertificationRepository
import com.lanrelio.lib.android.certification.repository.bean.AuthResultMeta
import com.lanrelio.lib.android.certification.repository.bean.EsscStatusMeta
import com.lanrelio.lib.android.certification.repository.bean.OcridCardInfoBean
import com.lanrelio.lib.android.certification.repository.bean.ZMAuthResultMeta
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.sdk.alipay.alipaysdk.AlipaySdk
import valnetor.android.util.ImageUtils
import valnetor.android.util.bitmap.rotate
import valnetor.android.util.bitmap.toJpegBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.util.HashMap

class CertificationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * CertificationRepository is referenced without construction, so the lazy delegate only defers
     * the first access to that one shared instance.
     */
    private val repository by lazy {
        CertificationRepository
    }

    /**
     * Turns an image file into a JPEG multipart part. It reads the file's rotation, decodes it
     * with 1280 passed to decodeBitmap, rotates it upright, then encodes it. It returns null for a
     * null or empty path, but throws ApiException(-1) when decoding or encoding yields null. All
     * of this file work runs on the calling thread, which is why both callers wrap it in
     * Dispatchers.IO.
     */
    private fun buildImagePart(
        filepath: String?,
        name: String = "file",
        type: Int = 0,
    ): MultipartBody.Part? {
        if (filepath.isNullOrEmpty()) {
            return null
        }
        val uri = Uri.fromFile(File(filepath))
        val orientation = ImageUtils.readRotation(uri).toFloat()
        // 压缩到不超过 1MB 的图片数据
        val photo = ImageUtils.decodeBitmap(uri, 1280)?.rotate(orientation)
            ?.toJpegBytes(1048576)
        if (photo != null) {
            val body = photo.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Type 0, the default, names the upload file.jpg. Any other value, such as the 1
            // passed by the ID-card upload, names it file.
            if (type == 0) {
                return MultipartBody.Part.createFormData(name, "file.jpg", body)
            } else {
                return MultipartBody.Part.createFormData(name, "file", body)
            }
        }
        throw ApiException(-1, "身份证证件照错误")
    }

    /**
     * 实名认证的全流程，包括支付宝认证
     *
     * 返回 LiveData 为是否认证成功
     *
     * @param realName 姓名
     * @param idCard 身份证号
     */
    fun authenticateRealName(
        realName: String,
        idCard: String,
    ): LiveData<Boolean> {
        // A new LiveData is made per call and nothing is cached, so each call repeats the whole
        // Alipay flow.
        val authStatusLive = MutableValueLiveData<Boolean>()
        // The handler turns any failure of the block, including the cancel thrown below, into
        // false.
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            authStatusLive.setValue(false)
        }) {
            // 获取支付宝 faceid 认证的信息，并启动认证
            val authBody = repository.fetchAlipaySignature("1")
            // 开始运行 alipaySdk 认证
            val authResultOrNull = AlipaySdk.createAuthTask().authSuspend(authBody, false)
            // 处理支付宝认证返回的值
            if (authResultOrNull.resultStatus == "6001") {
                // Status 6001 is treated as the user cancelling. Throwing routes it to the
                // handler, which emits false.
                throw ApiException(-1, "已取消")
            }
            // Only status 9000 together with code 200 continues; every other combination goes to
            // the else branch and throws.
            if (authResultOrNull.resultStatus == "9000" &&
                authResultOrNull.resultCode == "200"
            ) {
                // 获取认证的信息
                val userInfoSafeJson = authResultOrNull.result ?: ""
                // A null result string becomes an empty code, and a null user info below becomes
                // an empty token, so submitPersonInfo still runs with empty values instead of
                // stopping.
                val userInfo = repository.fetchAuthResultByCode(userInfoSafeJson)
                val authToken = userInfo?.authToken ?: ""
                repository.submitPersonInfo(realName, idCard, authToken)

                // The result is not taken from submitPersonInfo but from the user info stream.
                // Each later emission sets true when info exists and false when it is null.
                CertificationConfig.authProvider
                    .observeUserInfo().observeForever {
                        authStatusLive.setValue(it != null)
                    }
            } else {
                // The status is parsed as the error code, falling back to -1 when it is null or
                // not numeric. For example, status "abc", code "x" and memo "m" give
                // ApiException(-1, "(x)m").
                throw ApiException(
                    authResultOrNull.resultStatus?.toIntOrNull() ?: -1,
                    "(${authResultOrNull.resultCode})${authResultOrNull.memo}"
                )
            }
        }
        return authStatusLive
    }

    /**
     * Runs the same Alipay steps as authenticateRealName but stops after fetching the auth result
     * and emits it directly, without submitting personal info. On failure the value is set to
     * null.
     */
    fun fetchAuthResult(realName: String, idCard: String): LiveData<AuthResultMeta> {
        val result = MutableValueLiveData<AuthResultMeta>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = null
        }) {
            // 获取支付宝 faceid 认证的信息，并启动认证
            val authBody = repository.fetchAlipaySignature("1")
            // 开始运行 alipaySdk 认证
            val authResultOrNull = AlipaySdk.createAuthTask().authSuspend(authBody, false)
            // 处理支付宝认证返回的值
            if (authResultOrNull.resultStatus == "6001") {
                throw ApiException(-1, "已取消")
            }
            if (authResultOrNull.resultStatus == "9000" &&
                authResultOrNull.resultCode == "200"
            ) {
                // 获取认证的信息
                val userInfoSafeJson = authResultOrNull.result ?: ""
                result.value = repository.fetchAuthResultByCode(userInfoSafeJson)
            } else {
                throw ApiException(
                    authResultOrNull.resultStatus?.toIntOrNull() ?: -1,
                    "(${authResultOrNull.resultCode})${authResultOrNull.memo}"
                )
            }
        }
        return result
    }

    /**
     * 通过实名认证的数据来进行服务器验证
     *
     * 返回 LiveData 为是否认证成功
     *
     * @param realName 姓名
     * @param idCard 身份证号
     * @param serialNum 序列号
     */
    fun verifyWithSerial(
        realName: String,
        idCard: String,
        serialNum: String,
    ): LiveData<Boolean> {
        val authStatusLive = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            authStatusLive.setValue(false)
        }) {
            val param = HashMap<String, String>().apply {
                put("realName", realName)
                put("idCard", idCard)
                put("serialNum", serialNum)
            }
            // The response is ignored; success is judged only from the provider's user info below.
            repository.fetchUserInfo(param)
            CertificationConfig.authProvider
                    .observeUserInfo().observeForever {
                    authStatusLive.setValue(it != null)
                }
        }
        return authStatusLive
    }

    /**
     * 查询 Essc 状态
     * @param userId 用户 ID
     * @param idcard 身份证号
     * @param name 姓名
     */
    fun queryEsscStatus(
        userId: String,
        idcard: String,
        name: String,
    ): LiveData<EsscStatusMeta?> {
        val esscstatusLive = MutableValueLiveData<EsscStatusMeta?>()
        // Failure emits null, the same value a null repository result would give, so observers
        // cannot tell the two apart.
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            esscstatusLive.setValue(null)
        }) {
            val param = HashMap<String, String>().apply {
                put("userId", userId)
                put("name", name)
                put("idcard", idcard)
            }
            val esscer = repository.fetchEsscStatus(param)
            esscstatusLive.setValue(esscer)
        }
        return esscstatusLive
    }


    /**
     * 识别身份证照片，返回识别结果
     */
    fun recognizeIdCard(
        name: String,
        filePath: String?,
    ): LiveData<OcridCardInfoBean?> {
        val bean = MutableValueLiveData<OcridCardInfoBean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            bean.setValue(null)
        }) {
            // Runs on Dispatchers.IO because buildImagePart does file work. postValue is used
            // because setValue must be called on the main thread.
            withContext(Dispatchers.IO) {
                // The part uses the default name file and type 0. A null or empty path sends a
                // null part to the repository, while an unreadable image throws and ends in null.
                bean.postValue(repository.recognizeIdCard(name, buildImagePart(filePath)))
            }
        }
        return bean
    }

    fun checkIdCardUsed(name: String, idCard: String): LiveData<UsedIdCardMeta> {
        val usedIdcard = MutableValueLiveData<UsedIdCardMeta>()
        // Error code 20029 is consumed with clearPending and reported as UsedIdCardMeta(false,
        // server message). Any other failure also reports false, but with an empty message.
        viewModelScope.launch(HttpApiFailureHandler { _, throwable ->
            if ("20029" == throwable.getErrorCode()) {
                throwable.clearPending()
                usedIdcard.value = UsedIdCardMeta(false, throwable.getMessageOrNull())
            } else {
                usedIdcard.value = UsedIdCardMeta(false, "")
            }
        }) {
            try {
                repository.fetchVerifyToken(name, idCard)
            } catch (e: KotlinNullPointerException) {
                // 该异常视为未被使用
            }
            // Reached when the token call returns or throws KotlinNullPointerException, so both
            // cases yield UsedIdCardMeta(true, "").
            usedIdcard.value = UsedIdCardMeta(true, "")
        }
        return usedIdcard
    }

    /**
     * 上传身份证照片
     * 正面、反面的照片进行上传
     * @param accessToken 访问令牌
     * @param idCardFile 身份证照片
     * @param idCardAnother 身份证反向照片
     */
    fun uploadIdCardImages(
        accessToken: String,
        idCardFile: String?,
        idCardAnother: String?,
        bean: OcridCardInfoBean?,
    ): LiveData<Boolean> {
        val iDCardLiveData = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, throwable ->
            if ("20023" == throwable.getErrorCode()) {
                throwable.clearPending()
                CertificationConfig.authProvider
                    .observeUserInfo().observeForever {
                        iDCardLiveData.value = it != null
                    }
            } else {
                iDCardLiveData.value = false
            }
        }) {

            withContext(Dispatchers.IO) {
                // Both parts use type 1, so the upload file name is file. A null path yields a
                // null part that is passed to submitIdCardInfo as is.
                val fileRequestBody = buildImagePart(idCardFile, "idcardImg", 1)
                val fileAnotherRequestBody = buildImagePart(idCardAnother, "idcardImgAnother", 1)
                repository.submitIdCardInfo(accessToken, bean, fileRequestBody, fileAnotherRequestBody)
            }

            // Switches back to Main because LiveData's observeForever must be called on the main
            // thread.
            withContext(Dispatchers.Main) {
                CertificationConfig.authProvider
                    .observeUserInfo().observeForever {
                        iDCardLiveData.value = it != null
                    }
            }
        }
        return iDCardLiveData
    }

    fun submitAuthToken(
        authToken: String,
        idCard: String,
        realName: String,
    ): LiveData<Boolean> {
        val authTokenLiveData = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            authTokenLiveData.value = false
        }) {
            // Submits an auth token obtained elsewhere, then reports from the user info stream,
            // like the end of authenticateRealName.
            repository.submitPersonInfo(realName, idCard, authToken)
            CertificationConfig.authProvider
                    .observeUserInfo().observeForever {
                    authTokenLiveData.value = it != null
                }
        }
        return authTokenLiveData
    }

    fun submitAuthResult(
        userId: String,
        realName: String,
        idCard: String,
        accessToken: String,
        token: String,
        code: String,
        reason: String,
    ): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()

        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = false
        }) {
            // Keys are fixed by the request. realName is sent as perName, type is always 8, and
            // code and reason go out as appStatus and appResult.
            val param = HashMap<String, String>().apply {
                put("userId", userId)
                put("accessToken", accessToken)
                put("perName", realName)
                put("idCard", idCard)
                put("token", token)
                put("type", "8")
                put("appStatus", code)
                put("appResult", reason)
            }

            // The response is discarded; the Boolean comes only from whether user info is present.
            repository.submitCertification(param)
            CertificationConfig.authProvider
                    .observeUserInfo().observeForever {
                    result.value = it != null
                }
        }

        return result
    }

    /**
     * 查询人脸识别验证的结果
     * @param idCard 身份证
     * @param realName 姓名
     */
    fun queryZhimaAuthResult(
        idCard: String,
        realName: String,
    ): LiveData<ZMAuthResultMeta?> {
        val result = MutableValueLiveData<ZMAuthResultMeta?>()

        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = null
        }) {
            // Holds just the two query entries, name and idcard; a failure of the query emits
            // null.
            val param = ArrayMap<String, String>().apply {
                put("name", realName)
                put("idcard", idCard)
            }

            val authResult = repository.fetchZmAuthResult(param)
            result.value = authResult
        }

        return result
    }
}
