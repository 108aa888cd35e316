package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.os.Bundle
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp

internal data class WebappEntry(
    val webapp: Webapp,
    var state: Bundle?,
) {
    /**
     * Declared outside the constructor, so copy() and equals leave it out.
     */
    var isChecked: Boolean = false

    /**
     * Only params decides equality and hash, and savedState and checked are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is WebappEntry) return false
        return webapp == other.webapp
    }

    override fun hashCode(): Int = webapp.hashCode()

    override fun toString(): String {
        return "Webapp(params=$webapp, state=$state)"
    }

    fun serialize(): String {
        return encode(this)
    }

    companion object {
        private val separator: Regex = ",".toRegex()

        /**
         * 将模型类对象的实体信息序列化
         */
        private fun encode(entry: WebappEntry): String {
            // Always writes 12 fields, with null optional fields left empty, to keep the count
            // decode expects.
            return buildString {
                val item: Webapp = entry.webapp
                val delimiter = separator.pattern
                append(item.homeUrl).append(delimiter)
                append(item.appId).append(delimiter)
                append(item.version).append(delimiter)
                append(item.appName).append(delimiter)
                append(item.description).append(delimiter)
                append(item.category).append(delimiter)
                append(item.developer).append(delimiter)
                append(item.sortOrder ?: "").append(delimiter)
                append(item.title ?: "").append(delimiter)
                append(item.openLabel ?: "").append(delimiter)
                append(item.subtitle ?: "").append(delimiter)
                append(item.launchUrl ?: "")
            }
        }

        /**
         * 将字符串转换为模型类
         */
        fun decode(string: String?): WebappEntry? {
            // Limit 12 keeps any extra commas inside the last field, launchUrl. A comma in an
            // earlier field shifts every field after it.
            val items = string?.split(separator, 12) ?: return null
            if (items.size != 12) return null
            // An entry without an id is rejected.
            if (items[0].isBlank()) return null
            return WebappEntry(
                webapp = Webapp(items[0]).apply {
                    appId = items[1].ifBlank { "" }
                    version = items[2].ifBlank { "" }
                    appName = items[3].ifBlank { "" }
                    description = items[4].ifBlank { "" }
                    category = items[5].ifBlank { "" }
                    developer = items[6].ifBlank { "" }
                    // A non-numeric sortOrder becomes null.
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
