/*
 * Copies each OCR library result into the matching web container outcome type, one method per card
 * kind. The identity card has one method for each side, since its front and back results carry
 * different fields.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.libocr.BankCardOcrResult
import com.lanrelio.libs.android.libocr.DrivingLicenseOcrResult
import com.lanrelio.libs.android.libocr.IdCardOcrResult
import com.lanrelio.libs.android.libocr.VehicleLicenseOcrResult

/** Turns OCR results into the web container's OCR outcomes ([OcrFeature]), field by field in order. */
object OcrResultMapper {
    fun toBankCard(r: BankCardOcrResult) = OcrFeature.BankCard(r.number, r.type, r.bank)

    /**
     * Arguments are positional and every one is a String, so swapping two of them would still
     * compile; this order must track the DrivingLicense constructor order exactly.
     */
    fun toDrivingLicense(r: DrivingLicenseOcrResult) = OcrFeature.DrivingLicense(
        r.name, r.number, r.clazz, r.sex, r.nationality, r.dateOfBirth, r.dateOfFirstIssue,
        r.validPeriodStart, r.validPeriodEnd, r.address,
    )

    /**
     * Front and back are separate result types, so a caller must pick the method matching the side
     * that was recognised.
     */
    fun toIdCardBack(r: IdCardOcrResult.Back) = OcrFeature.IdCardBack(r.issueAuthority, r.signedDate, r.expiryDate)

    fun toIdCardFront(r: IdCardOcrResult.Front) = OcrFeature.IdCardFront(r.name, r.idCard, r.gender, r.ethnic, r.dateOfBirth, r.address)

    fun toVehicleLicense(r: VehicleLicenseOcrResult) = OcrFeature.VehicleLicense(
        r.owner, r.plateNo, r.vehicleType, r.useCharacter, r.model, r.vin, r.engineNo,
        r.registerDate, r.issueDate, r.address,
    )
}
