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
        // The boolean is turned into a string so both entry points share the compat implementation
        // and its parsing.
        return ocrIdCardCompat(isFront = args.getBoolean("isFront").toString())
    }

    /**
     * Registered under the same name as ocrIdCard but only for the compat channel, which passes
     * isFront as a string rather than reading it from a JSON map.
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "ocrIdCard")
    suspend fun ocrIdCardCompat(isFront: String): JsonObjectMap {
        val cardRecognizer =
            webContainer.requireFeature { cookieFactory }

        // String.toBoolean() is true only for "true" in any letter case, so any other value,
        // including an empty string, asks for the back side.
        val front = isFront.toBoolean()
        val r = cardRecognizer.N(front)
        // 只接受与请求的证件面相符的识别结果
        return when {
            front && r is OcrFeature.d_2 -> success(JsonObjectMap()).apply {
                putBoolean("isFront", true)
                putString("name", r.a)
                putString("idCard", r.b)
                putString("gender", r.c)
                putString("ethnic", r.d)
                putString("dateOfBirth", r.e)
                putString("address", r.f)
            }
            !front && r is OcrFeature.c -> success(JsonObjectMap()).apply {
                putBoolean("isFront", false)
                putString("issueAuthority", r.a)
                putString("signedDate", r.b)
                putString("expiryDate", r.c)
            }
            // A result for the other side of the card matches none of the branches above and falls
            // through to error(), not to failure().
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
        val cardRecognizer =
            webContainer.requireFeature { cookieFactory }

        // Any result type not listed here is reported as error().
        return when (val r = cardRecognizer.U()) {
            is OcrFeature.b -> success(JsonObjectMap()).apply {
                putString("name", r.a)
                putString("number", r.b)
                putString("clazz", r.c)
                putString("sex", r.d)
                putString("nationality", r.e)
                putString("dateOfBirth", r.f)
                putString("dateOfFirstIssue", r.g)
                putString("validPeriodStart", r.h)
                putString("validPeriodEnd", r.i)
                putString("address", r.j)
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

        return when (val r = cardRecognizer.V()) {
            is OcrFeature.e -> success(JsonObjectMap()).apply {
                putString("owner", r.a)
                putString("plateNo", r.b)
                putString("vehicleType", r.c)
                putString("useCharacter", r.d)
                putString("model", r.e)
                putString("vin", r.f)
                putString("engineNo", r.g)
                putString("registerDate", r.h)
                putString("issueDate", r.i)
                putString("address", r.j)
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

        return when (val r = cardRecognizer.M()) {
            is OcrFeature.a_2 -> success(JsonObjectMap()).apply {
                putString("number", r.a)
                putString("type", r.b)
                putString("bank", r.c)
            }
            is WebResult.Idle -> cancel(JsonObjectMap())
            is WebResult.Failure -> failure(JsonObjectMap(), r.message)
            else -> failure(JsonObjectMap())
        }
    }
}
