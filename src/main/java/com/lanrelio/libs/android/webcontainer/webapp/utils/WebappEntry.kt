/*
 * Pairs a Webapp with an optional saved Bundle and a checked flag, and turns the webapp's fields
 * into one comma-separated string of twelve fields and back. Equality and hash use only the
 * webapp, so entries that differ only in state or check mark count as equal. encode escapes '%'
 * and ',' inside each text field so that only the delimiters split the string. decode splits into
 * twelve parts, unescapes them and rebuilds the Webapp, always with null state, so the Bundle and
 * the flag are never persisted.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.os.Bundle
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp

internal data class WebappEntry(
    val webapp: Webapp,
    var state: Bundle?,
) {
    /**
     * Declared in the body rather than the constructor, so copy() and equals() ignore it and a
     * copy starts unchecked.
     */
    var isChecked: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (other !is WebappEntry) return false
        return webapp == other.webapp
    }

    override fun hashCode(): Int = webapp.hashCode()

    override fun toString(): String {
        return "Webapp(params=$webapp, state=$state)"
    }

    /**
     * Only the webapp is written; state and isChecked are lost on a round trip.
     */
    fun serialize(): String {
        return encode(this)
    }

    companion object {
        private val separator: Regex = ",".toRegex()

        /** Writes a field's ',' as %2C (and '%' as %25), so only the separators split an entry. */
        private fun escape(field: String): String = field.replace("%", "%25").replace(",", "%2C")

        /**
         * 将模型类对象的实体信息序列化
         */
        private fun encode(entry: WebappEntry): String {
            // Field order must match decode's indexes 0 to 11; reordering or inserting a field
            // misreads every string already saved.
            return buildString {
                val item: Webapp = entry.webapp
                val delimiter = separator.pattern
                // For example, the homeUrl "a,b%" is written as "a%2Cb%25".
                append(escape(item.homeUrl)).append(delimiter)
                append(escape(item.appId)).append(delimiter)
                append(escape(item.version)).append(delimiter)
                append(escape(item.appName)).append(delimiter)
                append(escape(item.description)).append(delimiter)
                append(escape(item.category)).append(delimiter)
                append(escape(item.developer)).append(delimiter)
                // Written without escaping; a null value leaves the field empty, and decode turns
                // that back into null.
                append(item.sortOrder ?: "").append(delimiter)
                append(escape(item.title ?: "")).append(delimiter)
                append(escape(item.openLabel ?: "")).append(delimiter)
                append(escape(item.subtitle ?: "")).append(delimiter)
                // No trailing delimiter, so twelve fields are joined by eleven commas.
                append(escape(item.launchUrl ?: ""))
            }
        }

        /**
         * 将字符串转换为模型类
         */
        fun decode(string: String?): WebappEntry? {
            // Limit 12 keeps any raw comma of an older, unescaped entry inside its last field,
            // launchUrl.
            val items = string?.split(separator, 12)?.map { it.replace("%2C", ",").replace("%25", "%") } ?: return null
            // A string with fewer parts, such as "u,a", gives two items and decodes to null.
            if (items.size != 12) return null
            // homeUrl is required; an entry with a blank first field is rejected.
            if (items[0].isBlank()) return null
            return WebappEntry(
                webapp = Webapp(items[0]).apply {
                    // ifBlank turns a whitespace-only field into "".
                    appId = items[1].ifBlank { "" }
                    version = items[2].ifBlank { "" }
                    appName = items[3].ifBlank { "" }
                    description = items[4].ifBlank { "" }
                    category = items[5].ifBlank { "" }
                    developer = items[6].ifBlank { "" }
                    // A non-numeric value becomes null instead of throwing.
                    sortOrder = items[7].ifBlank { null }?.toIntOrNull()
                    setTitle(items[8].ifBlank { null })
                    setOpenLabel(items[9].ifBlank { null })
                    setSubtitle(items[10].ifBlank { null })
                    setLaunchUrl(items[11].ifBlank { null })
                },
                state = null
            )
        }
    }
}
