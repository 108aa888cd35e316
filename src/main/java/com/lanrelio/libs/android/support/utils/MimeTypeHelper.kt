/*
 * Deprecated alias that hands MIME type remapping to MimeTypeMapUtil.remapGenericMimeType, keeping
 * old call sites compiling with an IDE-guided replacement.
 */
package com.lanrelio.libs.android.support.utils

import valnetor.android.util.MimeTypeMapUtil

@Deprecated(replaceWith = ReplaceWith(expression = "MimeTypeMapUtil", imports = ["valnetor.android.util.MimeTypeMapUtil"]),
        message = "包名变更")
object MimeTypeHelper {

    @JvmStatic
    @Deprecated(replaceWith = ReplaceWith(expression = "remapGenericMimeType(mimeType)", imports = ["valnetor.android.util.MimeTypeMapUtil"]),
            message = "包名变更")
    fun remapMimeType(mimeType: String?): String? {
        // A null input is passed through unchanged, and the result comes straight from the
        // delegate.
        return MimeTypeMapUtil.remapGenericMimeType(mimeType)
    }
}
