/*
 * Exposes card and document OCR to web pages through the JavaScript bridge. Each annotated method
 * fetches the recognizer feature from webContainer, awaits one suspend recognition call and turns
 * the typed result into a JsonObjectMap. A document of the expected type becomes success, with its
 * fields copied under fixed keys. WebResult.Idle becomes cancel, WebResult.Failure becomes failure
 * carrying its message, and any other result becomes failure without one. No state is kept between
 * calls.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.alipay.deviceid.module.support.OcrFeature
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

class OCRJavascriptInterfaces : JsBridgeHandler() {

    /**
     * 身份证识别
     *
     * @param args 参数 isFront：是否识别身份证正面
     */
    @JavascriptInterface(name = "ocrIdCard")
    suspend fun ocrIdCard(args: JsonObjectMap): JsonObjectMap {
        // Turns the Boolean into "true" or "false" so the string-based variant below does all the
        // work, keeping both entry points on one mapping.
        return ocrIdCardCompat(isFront = args.getBoolean("isFront").toString())
    }

    /**
     * Shares the bridge name ocrIdCard with the method above, but is marked ONLY_COMPAT and takes
     * the side as a string.
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "ocrIdCard")
    suspend fun ocrIdCardCompat(isFront: String): JsonObjectMap {
        val cardRecognizer =
            webContainer.requireFeature { cookieFactory }

        // String.toBoolean is true only for "true" in any letter case, so values such as "1" or
        // "yes" request the back side.
        val front = isFront.toBoolean()
        val r = cardRecognizer.recognizeIdCard(front)
        // 只接受与请求的证件面相符的识别结果
        return when {
            front && r is OcrFeature.IdCardFront -> success(JsonObjectMap()).apply {
                putBoolean("isFront", true)
                putString("name", r.name)
                putString("idCard", r.idCard)
                putString("gender", r.gender)
                putString("ethnic", r.ethnic)
                putString("dateOfBirth", r.dateOfBirth)
                putString("address", r.address)
            }
            !front && r is OcrFeature.IdCardBack -> success(JsonObjectMap()).apply {
                putBoolean("isFront", false)
                putString("issueAuthority", r.issueAuthority)
                putString("signedDate", r.signedDate)
                putString("expiryDate", r.expiryDate)
            }
            // Results of the wrong side reach these checks. With isFront "true" and an IdCardBack
            // result, neither success branch matches, so unless that result is also Idle or
            // Failure, the caller gets a failure with no message.
            r is WebResult.Idle -> cancel(JsonObjectMap())
            r is WebResult.Failure -> failure(JsonObjectMap(), r.message)
            else -> failure(JsonObjectMap())
        }
    }

    /**
     * 驾驶证识别
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "ocrDrivingLicense")
    suspend fun ocrDrivingLicense(): JsonObjectMap {
        // The recognizer is looked up on every call rather than kept in a field.
        val cardRecognizer =
            webContainer.requireFeature { cookieFactory }

        return when (val r = cardRecognizer.recognizeDrivingLicense()) {
            is OcrFeature.DrivingLicense -> success(JsonObjectMap()).apply {
                // Keys such as clazz are the names handed back to the page, so renaming one breaks
                // any caller that reads that key.
                putString("name", r.name)
                putString("number", r.number)
                putString("clazz", r.clazz)
                putString("sex", r.sex)
                putString("nationality", r.nationality)
                putString("dateOfBirth", r.dateOfBirth)
                putString("dateOfFirstIssue", r.dateOfFirstIssue)
                putString("validPeriodStart", r.validPeriodStart)
                putString("validPeriodEnd", r.validPeriodEnd)
                putString("address", r.address)
            }
            is WebResult.Idle -> cancel(JsonObjectMap())
            is WebResult.Failure -> failure(JsonObjectMap(), r.message)
            else -> failure(JsonObjectMap())
        }
    }

    /**
     * 行驶证识别
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "ocrVehicleLicense")
    suspend fun ocrVehicleLicense(): JsonObjectMap {
        val cardRecognizer =
            webContainer.requireFeature { cookieFactory }

        return when (val r = cardRecognizer.recognizeVehicleLicense()) {
            is OcrFeature.VehicleLicense -> success(JsonObjectMap()).apply {
                // Each field is copied unchanged as a string under its own key.
                putString("owner", r.owner)
                putString("plateNo", r.plateNo)
                putString("vehicleType", r.vehicleType)
                putString("useCharacter", r.useCharacter)
                putString("model", r.model)
                putString("vin", r.vin)
                putString("engineNo", r.engineNo)
                putString("registerDate", r.registerDate)
                putString("issueDate", r.issueDate)
                putString("address", r.address)
            }
            is WebResult.Idle -> cancel(JsonObjectMap())
            is WebResult.Failure -> failure(JsonObjectMap(), r.message)
            else -> failure(JsonObjectMap())
        }
    }

    /**
     * 银行卡识别
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "ocrBankCard")
    suspend fun ocrBankCard(): JsonObjectMap {
        val cardRecognizer =
            webContainer.requireFeature { cookieFactory }

        return when (val r = cardRecognizer.recognizeBankCard()) {
            is OcrFeature.BankCard -> success(JsonObjectMap()).apply {
                // Only number, type and bank are returned for a bank card. The other branches
                // follow the same cancel and failure mapping as the methods above.
                putString("number", r.number)
                putString("type", r.type)
                putString("bank", r.bank)
            }
            is WebResult.Idle -> cancel(JsonObjectMap())
            is WebResult.Failure -> failure(JsonObjectMap(), r.message)
            else -> failure(JsonObjectMap())
        }
    }
}
