/*
 * Converts OCR SDK responses into this library's result types. ID card and bank card results are
 * mapped field by field from typed SDK models. Vehicle and driving licence results are read from
 * the raw JSON under words_result, where each field is an object whose words string is taken.
 * Missing fields become empty strings, and unparseable JSON yields a result with every field empty
 * rather than an exception.
 */
package com.lanrelio.libs.android.libocr.adapt

import com.alipay.deviceid.module.support.OcrError
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.lanrelio.libs.android.libocr.BankCardOcrResult
import com.lanrelio.libs.android.libocr.DrivingLicenseOcrResult
import com.lanrelio.libs.android.libocr.IdCardOcrResult
import com.lanrelio.libs.android.libocr.VehicleLicenseOcrResult
import org.json.JSONObject

object OcrResultAdapter {

    fun toOcrError(value: OCRError): OcrError {
        // Keeps the SDK error code and cause, and substitutes the fallback text when the SDK
        // message is null.
        return OcrError(value.errorCode, value.message ?: "识别失败", value.cause)
    }

    fun toIdCardResult(value: IDCardResult): IdCardOcrResult {
        // Any side value other than "front", including null, produces the back-side result.
        return if ("front" == value.idCardSide) {
            IdCardOcrResult.Front(
                name = value.name?.words ?: "",
                idCard = value.idNumber?.words ?: "",
                gender = value.gender?.words ?: "",
                ethnic = value.ethnic?.words ?: "",
                dateOfBirth = value.birthday?.words ?: "",
                address = value.address?.words ?: ""
            )
        } else {
            IdCardOcrResult.Back(
                issueAuthority = value.issueAuthority?.words ?: "",
                signedDate = value.signDate?.words ?: "",
                expiryDate = value.expiryDate?.words ?: ""
            )
        }
    }

    fun toBankCardResult(value: BankCardResult): BankCardOcrResult {
        // A null card type is treated as Unknown, so the when covers all three enum values and
        // always yields a label.
        val type = when (value.bankCardType ?: BankCardResult.BankCardType.Unknown) {
            BankCardResult.BankCardType.Credit -> {
                "Credit"
            }
            BankCardResult.BankCardType.Debit -> {
                "Debit"
            }
            BankCardResult.BankCardType.Unknown -> {
                "Unknown"
            }
        }
        return BankCardOcrResult(
            number = value.bankCardNumber ?: "",
            type = type,
            bank = value.bankName ?: "",
        )
    }

    fun toVehicleLicenseResult(value: OcrResponseResult): VehicleLicenseOcrResult {
        // runCatching covers both parsing and lookup, so if jsonRes cannot be parsed the all-empty
        // result below is returned instead of throwing.
        return runCatching {
            val wordsResult = JSONObject(value.jsonRes).optJSONObject("words_result")
            // Example: for {"words_result":{"所有人":{"words":"X"}}} the key 所有人 gives "X", while a
            // missing key, a non-object value or an absent words entry gives an empty string.
            val getWords: (String) -> String = { key ->
                if (null == wordsResult) {
                    ""
                } else {
                    wordsResult.optJSONObject(key)?.optString("words", "") ?: ""
                }
            }
            VehicleLicenseOcrResult(
                owner = getWords("所有人"),
                plateNo = getWords("号牌号码"),
                vehicleType = getWords("车辆类型"),
                useCharacter = getWords("使用性质"),
                model = getWords("品牌型号"),
                vin = getWords("车辆识别代号"),
                engineNo = getWords("发动机号码"),
                registerDate = getWords("注册日期"),
                issueDate = getWords("发证日期"),
                address = getWords("住址")
            )
        }.getOrElse {
            VehicleLicenseOcrResult(
                owner = "",
                plateNo = "",
                vehicleType = "",
                useCharacter = "",
                model = "",
                vin = "",
                engineNo = "",
                registerDate = "",
                issueDate = "",
                address = ""
            )
        }
    }

    fun toDrivingLicenseResult(value: OcrResponseResult): DrivingLicenseOcrResult {
        return runCatching {
            val wordsResult = JSONObject(value.jsonRes).optJSONObject("words_result")
            val getWords: (String) -> String = { key ->
                if (null == wordsResult) {
                    ""
                } else {
                    wordsResult.optJSONObject(key)?.optString("words", "") ?: ""
                }
            }
            DrivingLicenseOcrResult(
                name = getWords("姓名"),
                number = getWords("证号"),
                clazz = getWords("准驾车型"),
                sex = getWords("性别"),
                nationality = getWords("国籍"),
                dateOfBirth = getWords("出生日期"),
                dateOfFirstIssue = getWords("初次领证日期"),
                validPeriodStart = getWords("有效期限"),
                validPeriodEnd = getWords("至"),
                address = getWords("住址")
            )
        }.getOrElse {
            // Fallback when parsing throws; it has the same all-empty shape as the vehicle licence
            // fallback.
            DrivingLicenseOcrResult(
                name = "",
                number = "",
                clazz ="",
                sex = "",
                nationality = "",
                dateOfBirth = "",
                dateOfFirstIssue = "",
                validPeriodStart ="",
                validPeriodEnd = "",
                address = ""
            )
        }
    }

}
