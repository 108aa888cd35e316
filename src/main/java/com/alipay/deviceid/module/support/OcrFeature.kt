package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.cookieFactory: recognises cards and
 * licences from the camera (OCR) for pages.
 */
interface OcrFeature : WebResult {
    /** Bank card. */
    suspend fun recognizeBankCard(): WebResult.Outcome

    /** Identity card, its front or back side. */
    suspend fun recognizeIdCard(front: Boolean): WebResult.Outcome

    /** Driving licence. */
    suspend fun recognizeDrivingLicense(): WebResult.Outcome

    /** Vehicle licence. */
    suspend fun recognizeVehicleLicense(): WebResult.Outcome

    /** Bank card: number, type, bank. */
    data class BankCard(val number: String, val type: String, val bank: String) : WebResult.Outcome

    /** Driving licence: name, number, class, sex, nationality, birth, first issue, valid from/to, address. */
    data class DrivingLicense(
        val name: String, val number: String, val clazz: String, val sex: String, val nationality: String,
        val dateOfBirth: String, val dateOfFirstIssue: String, val validPeriodStart: String, val validPeriodEnd: String,
        val address: String,
    ) : WebResult.Outcome

    /** Identity card back: issuing authority, signed date, expiry date. */
    data class IdCardBack(val issueAuthority: String, val signedDate: String, val expiryDate: String) : WebResult.Outcome

    /** Identity card front: name, number, gender, ethnic group, birth date, address. */
    data class IdCardFront(
        val name: String, val idCard: String, val gender: String, val ethnic: String, val dateOfBirth: String,
        val address: String,
    ) : WebResult.Outcome

    /** Vehicle licence: owner, plate, type, use, model, vin, engine, register/issue date, address. */
    data class VehicleLicense(
        val owner: String, val plateNo: String, val vehicleType: String, val useCharacter: String, val model: String,
        val vin: String, val engineNo: String, val registerDate: String, val issueDate: String, val address: String,
    ) : WebResult.Outcome
}
