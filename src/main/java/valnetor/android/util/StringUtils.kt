package valnetor.android.util

/**
 * String helpers.
 */
object StringUtils {
    /** The text trimmed and in lower case, or null when it is null or blank. */
    fun normalize(text: String?): String? = text?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
}
