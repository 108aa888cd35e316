/*
 * Declares a media capability for the web container: picking an image from one or more sources,
 * and saving image data given as a URL or Base64. Both calls suspend and answer with an Outcome,
 * and a picked image comes back as an ImageResult holding a Uri.
 */
package com.lanrelio.libs.android.webcontainer.feature

import com.lanrelio.libs.android.webcontainer.feature.WebResult.Failure
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Outcome
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Success

import android.net.Uri

import kotlin.jvm.JvmField

interface MediaFeature : WebResult {

    enum class ImageSource {
        CAMERA,
        ALBUM,
    }

    enum class ImageEncoding {
        URL,
        BASE64,
    }

    suspend fun pickImage(
        vararg sources: ImageSource,
    ): Outcome

    suspend fun saveImage(
        imageEncoding: ImageEncoding,
        data: String,
        fileNameWithoutExtension: String?,
    ): Outcome

    data class ImageResult(
        @JvmField
        val image: Uri
    ) : Outcome
}
