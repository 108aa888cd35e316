package valnetor.android.util

/**
 * MIME type helpers: [remapGenericMimeType] turns the WAP types that pages still send into the
 * types the system's viewers handle.
 */
object MimeTypeMapUtil {

    @JvmStatic
    fun remapGenericMimeType(mimeType: String?): String? = when (mimeType) {
        "text/vnd.wap.wml" -> "text/plain"
        "application/vnd.wap.xhtml+xml" -> "application/xhtml+xml"
        else -> mimeType
    }
}
