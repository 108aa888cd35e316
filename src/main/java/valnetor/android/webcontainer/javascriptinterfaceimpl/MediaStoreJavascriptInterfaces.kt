/*
 * Lets web pages pick an image from the camera or album and get it back as Base64 JPEG text, and
 * save an image given as a URL or Base64 data. Every entry point first gets the media feature from
 * the web container, then calls pickImage or saveImage on it. Pick results go through
 * readImageAsBase64 and become a response map. An Idle result maps to cancel, a Failure result
 * maps to refused with its message, and anything else maps to failure.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import android.net.Uri
import android.util.Base64

import androidx.collection.ArraySet
import com.lanrelio.libs.android.webcontainer.feature.MediaFeature
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

import valnetor.android.util.ImageUtils
import valnetor.android.util.bitmap.rotate
import valnetor.android.util.bitmap.toJpegBytes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片选择/保存相关 [com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler]
 */
class MediaStoreJavascriptInterfaces : JsBridgeHandler() {

    // Decodes the picked image, applies its rotation and compresses it into a Base64 string
    private suspend fun readImageAsBase64(image: Uri): String? = withContext(Dispatchers.Default) {
        // The rotation is read from the source URI before decoding, so the decoded bitmap can be
        // turned upright. When the rotation is 0, the rotate step is skipped. A null decode makes
        // the whole function return null, and each caller reports that as a failure.
        val exifRotation = ImageUtils.readRotation(image)
        ImageUtils.decodeBitmap(image, 1280)?.let { bitmap ->
            Base64.encodeToString(
                (if (exifRotation == 0) bitmap else bitmap.rotate(exifRotation.toFloat())).toJpegBytes(819200),
                Base64.NO_WRAP
            )
        }
    }

    /**
     * Each sourceTypes entry is mapped to an image source. ArraySet drops duplicates, so
     * ["camera","camera",""] becomes just {CAMERA}. A missing or empty array leaves the set empty,
     * and pickImage is then called with no sources.
     */
    @JavascriptInterface(name = "chooseImage")
    suspend fun chooseImage(params: JsonObjectMap): JsonObjectMap? {
        val mediaFeature = webContainer.requireFeature { paramsFactory }
        val imageSources = ArraySet<MediaFeature.ImageSource>()
        params.findArray("sourceTypes")?.let { sourceTypes ->
            repeat(sourceTypes.size) { index ->
                when (val sourceType = sourceTypes.getString(index)) {
                    "camera" -> imageSources.add(MediaFeature.ImageSource.CAMERA)
                    "album" -> imageSources.add(MediaFeature.ImageSource.ALBUM)
                    // empty entries are skipped
                    "" -> {}
                    else -> return JsonObjectMap().illegalParam("不支持的 sourceType：$sourceType")
                }
            }
        }
        // On ImageResult, a success map is built first. If encoding then yields null, the return
        // inside also leaves the whole method, so the success map is thrown away and a failure
        // with a message is sent instead.
        return when (val selectImageResult = mediaFeature.pickImage(*imageSources.toTypedArray())) {
            is MediaFeature.ImageResult -> JsonObjectMap().success()
                .also { result ->
                    readImageAsBase64(selectImageResult.image)?.let { base64 ->
                        result.putString("imageData", base64)
                    } ?: return JsonObjectMap().failure("获取图片失败")
                }
            is WebResult.Idle -> JsonObjectMap().cancel()
            is WebResult.Failure -> JsonObjectMap().refused(selectImageResult.message)
            else -> JsonObjectMap().failure()
        }
    }

    /**
     * This is the compat form of chooseImage. It takes no parameters and calls pickImage with no
     * sources. It stores the data under "img", and when encoding fails it returns failure with no
     * message.
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "chooseImage")
    suspend fun chooseImageCompat(): JsonObjectMap? {
        val mediaFeature = webContainer.requireFeature { paramsFactory }
        return when (val selectImageResult = mediaFeature.pickImage()) {
            is MediaFeature.ImageResult -> JsonObjectMap().success()
                .also { result ->
                    readImageAsBase64(selectImageResult.image)?.let { base64 ->
                        result.putString("img", base64)
                    } ?: return JsonObjectMap().failure()
                }
            is WebResult.Idle -> JsonObjectMap().cancel()
            is WebResult.Failure -> JsonObjectMap().refused(selectImageResult.message)
            else -> JsonObjectMap().failure()
        }
    }

    /**
     * This compat entry works like chooseImageCompat, but it only offers the album.
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "getLocalPicture")
    suspend fun getLocalPicture(): JsonObjectMap? {
        val mediaFeature = webContainer.requireFeature { paramsFactory }
        return when (val selectImageResult = mediaFeature.pickImage(MediaFeature.ImageSource.ALBUM)) {
            is MediaFeature.ImageResult -> JsonObjectMap().success()
                .also { result ->
                    readImageAsBase64(selectImageResult.image)?.let { base64 ->
                        result.putString("img", base64)
                    } ?: return JsonObjectMap().failure()
                }
            is WebResult.Idle -> JsonObjectMap().cancel()
            is WebResult.Failure -> JsonObjectMap().refused(selectImageResult.message)
            else -> JsonObjectMap().failure()
        }
    }

    /**
     * This compat entry works like chooseImageCompat, but it only offers the camera.
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "getPictureByCamera")
    suspend fun getPictureByCamera(): JsonObjectMap? {
        val mediaFeature = webContainer.requireFeature { paramsFactory }
        return when (val selectImageResult = mediaFeature.pickImage(MediaFeature.ImageSource.CAMERA)) {
            is MediaFeature.ImageResult -> JsonObjectMap().success()
                .also { result ->
                    readImageAsBase64(selectImageResult.image)?.let { base64 ->
                        result.putString("img", base64)
                    } ?: return JsonObjectMap().failure()
                }
            is WebResult.Idle -> JsonObjectMap().cancel()
            is WebResult.Failure -> JsonObjectMap().refused(selectImageResult.message)
            else -> JsonObjectMap().failure()
        }
    }

    /**
     * Here name is optional. When it is absent, null is passed on to saveImage, while an empty
     * string is rejected. Because name is checked before type, a request that has both an empty
     * name and a bad type reports only the name error.
     */
    @JavascriptInterface(name = "saveImage")
    suspend fun saveImage(params: JsonObjectMap): JsonObjectMap? {
        val mediaFeature = webContainer.requireFeature { paramsFactory }
        val type = params.getString("type")
        val data = params.getString("data")
        val name = params.findString("name")
        if (name?.isEmpty() == true) return JsonObjectMap().illegalParam("参数不能为空：name")
        // An unsupported type returns illegalParam from inside the argument list, so saveImage is
        // never called.
        val saveResult = mediaFeature.saveImage(
            imageEncoding = when (type) {
                "url" -> MediaFeature.ImageEncoding.URL
                "base64" -> MediaFeature.ImageEncoding.BASE64
                else -> return JsonObjectMap().illegalParam("不支持的 type：$type")
            },
            data = data,
            fileNameWithoutExtension = name
        )
        return dispatch(saveResult)
    }

    /**
     * This compat form always saves by URL. Unlike saveImage, name is read with getString, and an
     * empty value ends the method early through the return inside ifEmpty.
     */
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "savePhoto")
    suspend fun savePhotoCompat(params: JsonObjectMap): JsonObjectMap? {
        val mediaFeature = webContainer.requireFeature { paramsFactory }
        val url = params.getString("url")
        val name = params.getString("name").ifEmpty { return JsonObjectMap().illegalParam("参数不能为空：name") }
        val saveResult = mediaFeature.saveImage(MediaFeature.ImageEncoding.URL, url, name)
        return dispatch(saveResult)
    }
}
