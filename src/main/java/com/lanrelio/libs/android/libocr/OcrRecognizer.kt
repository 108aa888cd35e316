/*
 * Wraps a callback-based OCR SDK flow into suspending calls. recognize first initializes an OCR
 * instance and its access token, and for some types it also loads a native quality-control
 * library. It then opens a camera activity that saves a picture to a cache file, sends that file
 * to the recognition call for the type, converts the answer through OcrResultAdapter, and releases
 * SDK resources. Each asynchronous step is bridged with suspendCoroutine and a small listener
 * class that resumes the continuation. Initialization must finish before recognizeImage runs, and
 * releaseResources runs after recognizeImage returns.
 */
package com.lanrelio.libs.android.libocr

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.alipay.deviceid.module.support.ActivityResultData
import com.alipay.deviceid.module.support.OcrError
import com.alipay.deviceid.module.support.OcrResult
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.lanrelio.libs.android.libocr.adapt.OcrResultAdapter
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import com.lanrelio.libs.android.support.utils.LogUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 百度 OCR 识别器
 */
internal class OcrRecognizer private constructor(
    private val ocr: OCR,
    private val ocrType: OcrType,
    private val nativeEnabled: Boolean
) {

    companion object {
        /**
         * Re-read from AppFacade on every access rather than cached in a field.
         */
        private val application: Application
            get() = AppFacade.getApplication()

        /**
         * Falls back to internal cache when externalCacheDir returns null, as Android does when
         * shared storage is unavailable.
         */
        private val cacheDir: File
            get() = application.externalCacheDir ?: application.cacheDir

        /**
         * 初始化 OCR 服务
         */
        private suspend fun initOcr(ocrType: OcrType): OcrRecognizer? {
            // Suspends until AccessTokenListener, or its nested InitCallback, resumes with a
            // recognizer or null.
            return suspendCoroutine { continuation ->
                val ocr = OCR.getInstance(application)
                val tokenListener = AccessTokenListener(ocrType, ocr, continuation)
                // assets.list("") lists the asset root; orEmpty turns a null array into an empty
                // one so the membership test still works.
                if ("aip.license" in application.assets.list("").orEmpty()) {
                    // 使用 license 文件
                    ocr.initAccessToken(tokenListener, application)
                } else {
                    // 使用 ak，sk
                    ocr.initAccessTokenWithAkSk(
                        tokenListener, application,
                        "YOUR_API_KEY", // AK
                        "YOUR_SECRET_KEY" // SK
                    )
                }
            }
        }

        /**
         * 进行 OCR 识别
         *
         * @param type OCR 识别类型，参考 [OcrType] 的定义
         */
        suspend fun recognize(type: OcrType): OcrResult? {
            // A null from initOcr becomes an OcrError with code -1, so callers can tell a failed
            // initialization apart from a cancelled capture, which returns null.
            val ocr = initOcr(type) ?: return OcrError(-1, "OCR 服务初始化失败")
            // The also block releases the SDK only after the result is known, whichever result
            // kind it is.
            return ocr.recognizeImage().also { ocr.releaseResources() }
        }

        /**
         * 进行 OCR 识别
         *
         * @param ocrType OCR 识别类型，参考 [OcrType] 的定义
         */
        fun observeResult(ocrType: OcrType): LiveData<OcrResult?> {
            // The liveData builder runs its block once it has an active observer and emits exactly
            // one value.
            return liveData { emit(recognize(ocrType)) }.apply {
                // A no-op observeForever observer keeps the LiveData active without a lifecycle
                // owner, so recognition starts even if the caller observes later or only briefly.
                observeForever(::onResultIgnored)
            }
        }

        /**
         * Exists only as the target of the forever observer; the value is discarded here.
         */
        private fun onResultIgnored(ignored: OcrResult?) {
            // ignore result
        }

        /**
         * Resumes initOcr's continuation along one of three paths: directly with a recognizer,
         * later through InitCallback, or with null on error.
         */
        class AccessTokenListener(
            private val ocrType: OcrType,
            private val ocr: OCR,
            private val continuation: Continuation<OcrRecognizer?>
        ) : OnResultListener<AccessToken> {

            override fun onResult(accessToken: AccessToken) {
                // For types where isNativeSupported is true, resuming is deferred until the native
                // helper reports back.
                if (ocrType.isNativeSupported()) {
                    // 当前类型支持本地质量控制，先加载本地质量库
                    val license: String = ocr.license
                    // Passes the license held by the OCR instance after token setup to the native
                    // helper.
                    CameraNativeHelper.init(
                        application,
                        license,
                        InitCallback(continuation, ocr, ocrType)
                    )
                } else {
                    // 当前类型不支持本地质量控制，可以直接完成初始化
                    continuation.resume(OcrRecognizer(ocr, ocrType, false))
                }
            }

            override fun onError(e: OCRError) {
                LogUtils.warn("百度 OCR 初始化失败", e)
                // Resuming with null makes recognize return the -1 OcrError.
                continuation.resume(null)
            }

            class InitCallback(
                private val continuation: Continuation<OcrRecognizer?>,
                private val ocr: OCR,
                private val ocrType: OcrType
            ) : CameraNativeHelper.CameraNativeInitCallback {

                /**
                 * Both outcomes produce a recognizer; only nativeEnabled differs, so a failed
                 * native load falls back to capture without native quality control instead of
                 * failing recognition.
                 */
                override fun onError(errorCode: Int, e: Throwable?) {
                    if (errorCode == 0) {
                        // 初始化本地质量控制模型成功
                        continuation.resume(OcrRecognizer(ocr, ocrType, true))
                    } else {
                        // 初始化本地质量控制模型失败
                        LogUtils.warn("百度 OCR 本地质量库加载失败", e)
                        continuation.resume(OcrRecognizer(ocr, ocrType, false))
                    }
                }
            }
        }
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        // Releases the OCR instance and then the native helper; the helper is released even for
        // types that never initialized it.
        ocr.release()
        CameraNativeHelper.release()
    }

    /**
     * 进行 OCR 识别，返回解析结果
     */
    suspend fun recognizeImage(): OcrResult? {
        // The timestamp gives each capture a distinct file name; the camera activity writes its
        // output to this path.
        val imageFile = File(cacheDir, "ocr_temp_${System.currentTimeMillis()}.jpg")

        val intent = Intent(application, CameraActivity::class.java).apply {
            putExtra("outputFilePath", imageFile.absolutePath)
            // 设置图片类型
            val contentType = when (ocrType) {
                // DRIVING_LICENSE and VEHICLE_LICENSE fall to the else branch and capture in
                // "general" mode.
                OcrType.ID_CARD_FRONT -> "IDCardFront"
                OcrType.ID_CARD_BACK -> "IDCardBack"
                OcrType.BANK_CARD -> "bankCard"
                else -> "general"
            }
            putExtra("contentType", contentType)
            // nativeEnabled comes from initialization, so a type whose native library failed to
            // load still sends the extra, with the value false.
            if (ocrType.isNativeSupported()) {
                // 打开本地质量控制
                putExtra("nativeEnable", nativeEnabled)
                // 本地质量控制手动模式
                putExtra("nativeEnableManual", true)
            }
        }

        // 获取裁剪并保存图片
        val activityResult = suspendCoroutine<ActivityResultData> { continuation ->
            ActivityResultObservable.start(intent, ActivityResultCallback(continuation))
        }

        // File.length() returns 0 for a missing file, so a cancelled activity and an activity that
        // wrote nothing both end in null.
        if (activityResult.resultCode != Activity.RESULT_OK || imageFile.length() <= 0) {
            return null
        }

        // This when has no else branch, so it must cover every OcrType value; adding a value
        // requires a branch here.
        return when (ocrType) {
            OcrType.ID_CARD_FRONT -> recognizeIdCard(imageFile, true)
            OcrType.ID_CARD_BACK -> recognizeIdCard(imageFile, false)
            OcrType.BANK_CARD -> recognizeBankCard(imageFile)
            OcrType.DRIVING_LICENSE -> recognizeDrivingLicense(imageFile)
            OcrType.VEHICLE_LICENSE -> recognizeVehicleLicense(imageFile)
        }
    }

    /**
     * Each recognize method suspends until its callback resumes it; the result is never null,
     * being either an adapted result or an OcrError.
     */
    private suspend fun recognizeBankCard(imageFile: File): OcrResult = suspendCoroutine { continuation ->
        val params = BankCardParams()
        params.imageFile = imageFile
        ocr.recognizeBankCard(params, BankCardCallback(continuation))
    }

    private suspend fun recognizeDrivingLicense(imageFile: File): OcrResult = suspendCoroutine { continuation ->
        val params = OcrRequestParams()
        params.imageFile = imageFile
        ocr.recognizeDrivingLicense(params, DrivingLicenseCallback(continuation))
    }

    /**
     * The image is sent with direction detection on and compression quality 75.
     */
    private suspend fun recognizeIdCard(imageFile: File, isFront: Boolean): OcrResult = suspendCoroutine { continuation ->
        val params = IDCardParams()
        params.imageFile = imageFile
        // 设置方向检测
        params.setDetectDirection(true)
        // 设置图像压缩质量
        params.imageQuality = 75
        // 设置身份证正反面
        val cardSide = if (isFront) "front" else "back"
        // The string "front" or "back" tells the SDK which side of the card is in the picture.
        params.idCardSide = cardSide
        ocr.recognizeIDCard(params, IdCardCallback(continuation))
    }

    private suspend fun recognizeVehicleLicense(imageFile: File): OcrResult = suspendCoroutine { continuation ->
        val params = OcrRequestParams()
        params.imageFile = imageFile
        ocr.recognizeVehicleLicense(params, VehicleLicenseCallback(continuation))
    }

    /**
     * Resumes recognizeImage with whatever result the started activity returns, including
     * cancellation.
     */
    class ActivityResultCallback(
        private val continuation: Continuation<ActivityResultData>
    ) : ActivityResultObservable.ActivityResultCallback {
        override fun onResult(activityResult: ActivityResultData) {
            continuation.resume(activityResult)
        }
    }

    /**
     * The four result callbacks differ only in the SDK result type and the OcrResultAdapter method
     * they call; errors from BaseOcrCallback are resumed unchanged.
     */
    class BankCardCallback(
        private val continuation: Continuation<OcrResult>
    ) : BaseOcrCallback<BankCardResult>() {

        override fun deliverError(error: OcrError) {
            continuation.resume(error)
        }

        override fun deliverResult(result: BankCardResult) {
            continuation.resume(OcrResultAdapter.toBankCardResult(result))
        }
    }

    /**
     * Resumes with the adapter's driving-license conversion of the generic response.
     */
    class DrivingLicenseCallback(
        private val continuation: Continuation<OcrResult>
    ) : BaseOcrCallback<OcrResponseResult>() {

        override fun deliverError(error: OcrError) {
            continuation.resume(error)
        }

        override fun deliverResult(result: OcrResponseResult) {
            continuation.resume(OcrResultAdapter.toDrivingLicenseResult(result))
        }
    }

    class IdCardCallback(
        private val continuation: Continuation<OcrResult>
    ) : BaseOcrCallback<IDCardResult>() {

        override fun deliverError(error: OcrError) {
            continuation.resume(error)
        }

        override fun deliverResult(result: IDCardResult) {
            continuation.resume(OcrResultAdapter.toIdCardResult(result))
        }
    }

    /**
     * Uses the same OcrResponseResult type as the driving-license callback but converts it with
     * the vehicle-license adapter.
     */
    class VehicleLicenseCallback(
        private val continuation: Continuation<OcrResult>
    ) : BaseOcrCallback<OcrResponseResult>() {

        override fun deliverError(error: OcrError) {
            continuation.resume(error)
        }

        override fun deliverResult(result: OcrResponseResult) {
            continuation.resume(OcrResultAdapter.toVehicleLicenseResult(result))
        }
    }
}
