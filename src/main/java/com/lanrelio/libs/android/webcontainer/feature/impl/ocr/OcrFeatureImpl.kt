/*
 * Runs document recognition for the web container through the OcrRecognizer singleton and turns
 * each result into a WebResult outcome. Each method requests one OcrType and then branches on the
 * type of the returned value. An OcrError becomes Failure with its message, the expected result
 * class goes through the matching OcrResultMapper function, and anything else becomes Idle. The ID
 * card method chooses front or back from its flag and also checks that the returned side matches
 * the request.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.ocr

import com.alipay.deviceid.module.support.OcrError
import com.alipay.deviceid.module.support.OcrFeature
import com.alipay.deviceid.module.support.OcrResultMapper
import com.lanrelio.libs.android.libocr.BankCardOcrResult
import com.lanrelio.libs.android.libocr.DrivingLicenseOcrResult
import com.lanrelio.libs.android.libocr.IdCardOcrResult
import com.lanrelio.libs.android.libocr.OcrRecognizer
import com.lanrelio.libs.android.libocr.OcrType
import com.lanrelio.libs.android.libocr.VehicleLicenseOcrResult
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * WebContainer3 OCR JS 桥接任务实现类
 * 直接调用 OcrRecognizer 单例进行识别
 */
internal class OcrFeatureImpl(
    private val container: WebContainer3,
) : OcrFeature {

    override suspend fun recognizeBankCard(): WebResult.Outcome {
        // Any result other than an OcrError or a BankCardOcrResult, including null, falls back to Idle.
        return when (val result = OcrRecognizer.recognize(OcrType.BANK_CARD)) {
            is OcrError -> WebResult.Failure(result.message)
            is BankCardOcrResult -> OcrResultMapper.toBankCard(result)
            else -> WebResult.Idle
        }
    }

    override suspend fun recognizeIdCard(front: Boolean): WebResult.Outcome {
        val type = if (front) OcrType.ID_CARD_FRONT else OcrType.ID_CARD_BACK
        // When the returned side disagrees with the request, the result is Idle. For example, with
        // front = true a Back result maps to Idle instead of going to toIdCardBack, and with front
        // = false a Front result also gives Idle.
        return when (val result = OcrRecognizer.recognize(type)) {
            is OcrError -> WebResult.Failure(result.message)
            is IdCardOcrResult.Front ->
                if (front) OcrResultMapper.toIdCardFront(result) else WebResult.Idle
            is IdCardOcrResult.Back ->
                if (!front) OcrResultMapper.toIdCardBack(result) else WebResult.Idle
            else -> WebResult.Idle
        }
    }

    override suspend fun recognizeDrivingLicense(): WebResult.Outcome {
        // Same mapping as recognizeBankCard: OcrError becomes Failure carrying its message, a matching result goes through
        // OcrResultMapper, anything else is Idle.
        return when (val result = OcrRecognizer.recognize(OcrType.DRIVING_LICENSE)) {
            is OcrError -> WebResult.Failure(result.message)
            is DrivingLicenseOcrResult -> OcrResultMapper.toDrivingLicense(result)
            else -> WebResult.Idle
        }
    }

    override suspend fun recognizeVehicleLicense(): WebResult.Outcome {
        // Only VehicleLicenseOcrResult is mapped here, so any other result type that comes back,
        // such as a DrivingLicenseOcrResult, ends as Idle.
        return when (val result = OcrRecognizer.recognize(OcrType.VEHICLE_LICENSE)) {
            is OcrError -> WebResult.Failure(result.message)
            is VehicleLicenseOcrResult -> OcrResultMapper.toVehicleLicense(result)
            else -> WebResult.Idle
        }
    }
}
