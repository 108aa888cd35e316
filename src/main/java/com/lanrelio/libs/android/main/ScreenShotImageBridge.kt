/*
 * Gives web pages a JS bridge method that returns the screenshot stored at imagePath as a Base64
 * JPEG string. The image is loaded at a reduced size, rotated upright by its stored orientation
 * and compressed against a byte limit, then put under the key "img" of a success result. A null or
 * empty path or a failed decode leaves the result without "img".
 */
package com.lanrelio.libs.android.main

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.lanrelio.libs.android.support.media.LegacyImageUtil
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import valnetor.android.util.bitmap.rotate
import valnetor.android.util.bitmap.toJpegBytes
import java.io.File

internal class ScreenShotImageBridge(
    private val imagePath: String?,
) : JsBridgeHandler() {


    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getScreenShotImage")
    suspend fun getScreenShotImage(): JsonObjectMap {
        // The result is marked as success up front, so every failure path below still reports
        // success, only without an image.
        val resultJson = success(JsonObjectMap())
        fun encodeScaledImage(uri: Uri): String? {
            val orientation = LegacyImageUtil.getImageOrientation(uri)
            // 1280 is the size limit passed to the loader; a null bitmap ends encoding with null.
            var imageBitmap: Bitmap = LegacyImageUtil.getBitmapFromUri(uri, 1280) ?: return null
            if (orientation != 0) {
                imageBitmap = imageBitmap.rotate(orientation.toFloat())
            }
            // 800 * 1024 = 819,200 bytes is the size limit passed to the JPEG encoder.
            val imageBytes = imageBitmap.toJpegBytes(800 * 1024)
            // NO_WRAP keeps the Base64 text free of line breaks, so it fits in one JSON string
            // value.
            return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
        }
        if (imagePath != null && imagePath.isEmpty().not()) {
            // File.toURI turns the plain path into a file: URI, the form the image loader takes.
            Uri.parse(File(imagePath).toURI().toString())?.let { uri ->
                encodeScaledImage(uri)?.let { img ->
                    resultJson.putString("img", img)
                }
            }
        }
        return resultJson
    }

}
