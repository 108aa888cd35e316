/*
 * Exposes native device capabilities to web pages through a JavaScript bridge. Each annotated
 * suspend method is a bridge entry point: it reads arguments from a JsonObjectMap, calls a
 * container feature or device utility, and turns the outcome into a result map through success,
 * failure, cancel, illegalParam or dispatch. The compat-only entries reuse the newer ones, so
 * older callers get the same behaviour.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.alipay.deviceid.module.support.BarcodeScanFeature
import com.lanrelio.libs.android.webcontainer.feature.ImageSourceResolver.ContactInfo
import com.lanrelio.libs.android.webcontainer.feature.ImageSourceResolver.ImageLoader
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature.MiniProgram
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature.ShareConfig
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature.ShareType
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import valnetor.android.util.Shaker
import valnetor.android.util.Shaker.ShakeParams
import valnetor.android.util.Vibrator
import kotlin.coroutines.suspendCoroutine

class NativeJavascriptInterfaces : JsBridgeHandler() {

    @JavascriptInterface(name = "scanCode")
    suspend fun scanCode(): JsonObjectMap {
        // The scan outcome picks the reply: ScannedCode gives success with a "value" entry, Idle
        // gives cancel, Failure gives failure with its message, and any other result gives
        // illegalParam.
        return when (val res = webContainer.requireFeature { cacheFactory }.scan()) {
            // the scanned value is written into the result returned by success()
            is BarcodeScanFeature.ScannedCode -> success(JsonObjectMap()).apply {
                putString("value", res.text)
            }

            is WebResult.Idle -> cancel(JsonObjectMap())
            is WebResult.Failure -> failure(JsonObjectMap(), res.message)
            else -> illegalParam(JsonObjectMap())
        }

    }

    @JavascriptInterface(name = "vibrate")
    suspend fun vibrate(params: JsonObjectMap): JsonObjectMap {
        // The integer level is turned into a string and sent through vibrateCompat, so both entry
        // points share the same clamping; for example, 2 becomes "2".
        return vibrateCompat(params.getInt("level").toString())
    }

    @JavascriptInterface(
        name = "vibrate",
        compat = JavascriptInterface.CompatMode.ONLY_COMPAT
    )
    suspend fun vibrateCompat(level: String): JsonObjectMap {
        return if (Vibrator.hasVibrator()) {
            // There are three levels, ordered from weakest to strongest, and only the first
            // element of the chosen pair is passed to oneShot.
            val data = arrayOf(
                10L to 21,
                40L to 85,
                120L to 255
            )
            // The level is clamped to 1..3 and then made zero-based, so "0" maps to index 0 and
            // "7" maps to index 2. A non-numeric string makes toInt throw NumberFormatException.
            val index = level.toInt().coerceIn(1, 3) - 1
            Vibrator.oneShot(data[index].first)
            success(JsonObjectMap())
        } else {
            failure(JsonObjectMap(), "设备不支持振动")
        }
    }

    @JavascriptInterface(
        name = "getBarcode",
        compat = JavascriptInterface.CompatMode.ONLY_COMPAT
    )
    /**
     * This legacy name returns exactly what scanCode returns.
     */
    suspend fun getBarcode(): JsonObjectMap {
        // 兼容老版本
        return scanCode();
    }

    @JavascriptInterface(
        compat = JavascriptInterface.CompatMode.ALL,
        name = "startShake"
    )
    suspend fun startShake(): JsonObjectMap {
        // The coroutine suspends until a Shaker callback resumes it: true means a shake happened,
        // false means the sensor is unavailable, and null means the shaker became inactive. The
        // continuation may be resumed only once, because a second resume throws
        // IllegalStateException.
        val data: Boolean? = suspendCoroutine {
            // The threshold is 5 and the timeout is 5 * 1000L = 5000.
            val params = ShakeParams().setVibrate(true)
                .withThreshold(5)
                .setTimeout(5 * 1000L)
                .setOnInactive { it.resumeWith(Result.success(null)) }
                .setOnUnavailable { it.resumeWith(Result.success(false)) }
                .setOnShake { it.resumeWith(Result.success(true)) }
            Shaker(webContainer.host).start(params)
        }

        return when (data) {
            true -> success(JsonObjectMap())
            false -> failure(JsonObjectMap(), "传感器异常")
            null -> cancel(JsonObjectMap())
        }
    }

    @JavascriptInterface(
        compat = JavascriptInterface.CompatMode.ALL,
        name = "share"
    )
    suspend fun share(params: JsonObjectMap): JsonObjectMap {
        val title = params.findString("title")
        val content = params.findString("content")
        val imgUrl = params.findString("imgUrl")
        val link = params.findString("link")
        val type = params.findString("type")
        val version = params.findInt("version")
        val shareFeature = webContainer.requireFeature { errorViewFactory }

        // A missing or unrecognised type falls back to ShareType.LINK.
        val shareType =
            when (type) {
                "link" -> ShareType.LINK
                "text" -> ShareType.TEXT
                "image" -> ShareType.IMAGE
                "miniProgram" -> ShareType.MINI_PROGRAM
                else -> ShareType.LINK
            }

        val shareConfig = ShareConfig(shareType, title, content, imgUrl, link)

        // The WeChat mini program is attached only when its app ID is present, and a missing or
        // unknown wxVersionType means RELEASE.
        params.findString("wxMiniProgramAppID")?.let { appId ->
            val path = params.findString("wxPagePath")
            val versionType =
                when (params.findString("wxVersionType")) {
                    "preview" -> MiniProgram.VersionType.PREVIEW
                    "test" -> MiniProgram.VersionType.TEST
                    else -> MiniProgram.VersionType.RELEASE

                }

            shareConfig.miniProgram = MiniProgram(appId, path, versionType)
        }

        // The QQ mini program is built from its app ID and path only, with no version type.
        params.findString("qqMiniProgramAppID")?.let { appId ->
            val path = params.findString("qqPagePath")
            shareConfig.secondaryMiniProgram = MiniProgram(appId, path)
        }

        shareConfig.secondaryTitle = params.findString("miniProgramTitle")

        shareConfig.secondaryContent = params.findString("miniProgramImageUrl")

        // dispatch turns the WebResult from the awaited share into the reply map.
        return dispatch(shareFeature.shareWithOptionAwait(shareConfig, version))
    }

    @JavascriptInterface(
        compat = JavascriptInterface.CompatMode.ALL,
        name = "chooseContact"
    )
    suspend fun chooseContact(params: JsonObjectMap): JsonObjectMap {
        TODO()
    }

    @JavascriptInterface(
        compat = JavascriptInterface.CompatMode.ALL,
        name = "saveContact"
    )
    suspend fun saveContact(params: JsonObjectMap): JsonObjectMap {
        // The get* calls read required fields, while the find* calls read optional ones and yield
        // null when absent.
        val name = params.getObject("name").getString("fullName")
        val photo = params.findString("photo")?.let { ImageLoader(it) }
        // Entries that are not strings are dropped. If no phone numbers remain, the method throws
        // IllegalArgumentException instead of returning a failure map.
        val phones = params.getArray("phoneNumber").mapNotNull { it.asPrimitive()?.stringOrNull }
        if(phones.isEmpty()){
            throw IllegalArgumentException("请至少提供一个 phoneNumber")
        }
        val email = params.findArray("email")?.mapNotNull { it.asPrimitive()?.stringOrNull } ?: emptyList()
        val company = params.findString("company")
        val jobTitle = params.findString("jobTitle")
        val address = params.findArray("address")?.mapNotNull { it.asPrimitive()?.stringOrNull } ?: emptyList()
        // A null result from resolveSource is replaced with WebResult.Idle, so dispatch always
        // receives a WebResult.
        return dispatch(webContainer.requireFeature { titleFactory }.resolveSource(
            ContactInfo(
                name,
                phones,
                photo,
                email,
                company,
                jobTitle,
                address
            )
        ) ?: WebResult.Idle)
    }
}
