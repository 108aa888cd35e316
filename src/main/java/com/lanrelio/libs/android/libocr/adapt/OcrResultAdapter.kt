package com.lanrelio.libs.android.libocr.adapt

import com.alipay.deviceid.module.support.np1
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

    fun toOcrError(value: OCRError): np1 {
        return np1(value.errorCode, value.message ?: "识别失败", value.cause)
    }

    fun toIdCardResult(value: IDCardResult): IdCardOcrResult {
        return if ("front" == value.idCardSide) {
            IdCardOcrResult.Front(
                name = value.name?.words ?: "",
                idCardNumber = value.idNumber?.words ?: "",
                gender = value.gender?.words ?: "",
                ethnic = value.ethnic?.words ?: "",
                birth = value.birthday?.words ?: "",
                address = value.address?.words ?: ""
            )
        } else {
            IdCardOcrResult.Back(
                issuingAuthority = value.issueAuthority?.words ?: "",
                issuingDate = value.signDate?.words ?: "",
                expirationDate = value.expiryDate?.words ?: ""
            )
        }
    }

    fun toBankCardResult(value: BankCardResult): BankCardOcrResult {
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
            bankNumber = value.bankCardNumber ?: "",
            type = type,
            bankName = value.bankName ?: "",
        )
    }

    fun toVehicleLicenseResult(value: OcrResponseResult): VehicleLicenseOcrResult {
        return runCatching {
            val wordsResult = JSONObject(value.jsonRes).optJSONObject("words_result")
            val getWords: (String) -> String = { key ->
                if (null == wordsResult) {
                    ""
                } else {
                    wordsResult.optJSONObject(key)?.optString("words", "") ?: ""
                }
            }
            VehicleLicenseOcrResult(
                owner = getWords("所有人"),
                plateNumber = getWords("号牌号码"),
                vehicleType = getWords("车辆类型"),
                useCharacter = getWords("使用性质"),
                vehicleModel = getWords("品牌型号"),
                vin = getWords("车辆识别代号"),
                engineNumber = getWords("发动机号码"),
                registrationDate = getWords("注册日期"),
                issuingDate = getWords("发证日期"),
                address = getWords("住址")
            )
        }.getOrElse {
            VehicleLicenseOcrResult(
                owner = "",
                plateNumber = "",
                vehicleType = "",
                useCharacter = "",
                vehicleModel = "",
                vin = "",
                engineNumber = "",
                registrationDate = "",
                issuingDate = "",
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
                idCardNumber = getWords("证号"),
                licenseType = getWords("准驾车型"),
                gender = getWords("性别"),
                country = getWords("国籍"),
                birth = getWords("出生日期"),
                initialDate = getWords("初次领证日期"),
                validTo = getWords("有效期限"),
                validFrom = getWords("至"),
                address = getWords("住址")
            )
        }.getOrElse {
            DrivingLicenseOcrResult(
                name = "",
                idCardNumber = "",
                licenseType ="",
                gender = "",
                country = "",
                birth = "",
                initialDate = "",
                validTo ="",
                validFrom = "",
                address = ""
            )
        }
    }

}
