package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.libocr.BankCardOcrResult
import com.lanrelio.libs.android.libocr.DrivingLicenseOcrResult
import com.lanrelio.libs.android.libocr.IdCardOcrResult
import com.lanrelio.libs.android.libocr.VehicleLicenseOcrResult

/** Turns OCR results into the web container's OCR outcomes ([OcrFeature]), field by field in order. */
object OcrResultMapper {
    fun a(r: BankCardOcrResult) = OcrFeature.a_2(r.number, r.type, r.bank)

    fun b(r: DrivingLicenseOcrResult) = OcrFeature.b(
        r.name, r.number, r.clazz, r.sex, r.nationality, r.dateOfBirth, r.dateOfFirstIssue,
        r.validPeriodStart, r.validPeriodEnd, r.address,
    )

    fun c(r: IdCardOcrResult.Back) = OcrFeature.c(r.issueAuthority, r.signedDate, r.expiryDate)

    fun d(r: IdCardOcrResult.Front) = OcrFeature.d_2(r.name, r.idCard, r.gender, r.ethnic, r.dateOfBirth, r.address)

    fun e(r: VehicleLicenseOcrResult) = OcrFeature.e(
        r.owner, r.plateNo, r.vehicleType, r.useCharacter, r.model, r.vin, r.engineNo,
        r.registerDate, r.issueDate, r.address,
    )
}
