/*
 * Declares a card-recognition contract whose suspending methods each return a WebResult.Outcome,
 * plus the flat string-only data classes that recognized fields are carried in. Every nested data
 * class implements Outcome, so any recognize call can hand one back, and callers must check the
 * concrete type before reading fields.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Outcome

/**
 * 卡证识别能力，识别身份证、银行卡、驾驶证和行驶证
 */
interface CardRecognizer : WebResult {

    /**
     * Must be called from a coroutine because it suspends until recognition finishes.
     */
    suspend fun recognizeIdCardFront(): Outcome
    /**
     * Unlike the other methods, this one takes a side flag, so one method serves both faces of a
     * card.
     */
    suspend fun recognizeCard(front: Boolean): Outcome

    suspend fun recognizeDrivingLicense(): Outcome
    suspend fun recognizeVehicleLicense(): Outcome

    // ==================== 卡证识别结果模型 ====================

    data class IdCardFrontData(
        @JvmField val name: String,          // 姓名
        @JvmField val idCard: String,        // 身份证号
        @JvmField val gender: String,        // 性别
        @JvmField val ethnic: String,        // 民族
        @JvmField val dateOfBirth: String,   // 出生日期
        @JvmField val address: String        // 住址
    ) : Outcome

    /**
     * No method here is named for this class; as an Outcome it can still be returned by any
     * recognize call.
     */
    data class IdCardBackData(
        @JvmField val issueAuthority: String,   // 签发机关
        @JvmField val signedDate: String,       // 签发日期
        @JvmField val expiryDate: String        // 有效期限
    ) : Outcome

    data class BankCardData(
        @JvmField val number: String,
        @JvmField val type: String,
        @JvmField val bank: String
    ) : Outcome

    /**
     * Dates stay as raw strings, so no date format is checked or parsed here.
     */
    data class DrivingLicenseData(
        @JvmField val name: String,               // 姓名
        @JvmField val number: String,             // 证号
        @JvmField val clazz: String,              // 准驾车型
        @JvmField val sex: String,                // 性别
        @JvmField val nationality: String,        // 国籍
        @JvmField val dateOfBirth: String,        // 出生日期
        @JvmField val dateOfFirstIssue: String,   // 初次领证日期
        @JvmField val validPeriodStart: String,   // 有效期开始日期
        @JvmField val validPeriodEnd: String,     // 有效期结束日期
        @JvmField val address: String             // 地址
    ) : Outcome

    data class VehicleLicenseData(
        @JvmField val owner: String,          // 所有人
        @JvmField val plateNo: String,        // 号牌号码
        @JvmField val vehicleType: String,    // 车辆类型
        @JvmField val useCharacter: String,   // 使用性质
        @JvmField val model: String,          // 品牌型号
        @JvmField val vin: String,            // vin
        @JvmField val engineNo: String,       // 发动机号
        @JvmField val registerDate: String,   // 注册日期
        @JvmField val issueDate: String,      // 发证日期
        @JvmField val address: String         // 地址
    ) : Outcome
}
