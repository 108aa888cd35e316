package com.lanrelio.libs.android.serviceconverge.facade

import android.net.Uri

class ContentUri private constructor(uriStr: String) {

    companion object {
        /**
         * This is the only way to build an instance, since the constructor is private.
         */
        fun create(str: String) = ContentUri(str)

        private val httpSchemes = arrayOf("http", "https")
        private val lightappSchemes = arrayOf("lightapp", "lightapps")
        private const val smyportalScheme = "smyportal"
    }

    @JvmField
    val uri: Uri = Uri.parse(uriStr).normalizeScheme()

    /**
     * Empty when the string has no scheme, such as "a/b", so none of the flags below can be true.
     */
    @JvmField
    val scheme: String = this.uri.scheme ?: ""

    @JvmField
    val isHttp: Boolean = scheme in httpSchemes

    @JvmField
    val isLightApp: Boolean = scheme in lightappSchemes

    // 12 为 "smyportal://" 前缀的长度
    @JvmField
    val isSmyPortal: Boolean = scheme == smyportalScheme && uriStr.length > 12

    @JvmField
    val hasSpecialScheme: Boolean = this.uri.isAbsolute && (isHttp || isLightApp || isSmyPortal)

    @JvmField
    val resolvedUri: Uri = if (isLightApp) {
        val p = if (scheme.endsWith("s")) "https" else "http"
        uri.buildUpon().scheme(p).build()
    } else {
        uri
    }

    @JvmField
    val pathSegments: Array<String> = when {
        isSmyPortal -> {
            // 跳过 "smyportal://" 前缀，截取到查询参数之前
            val index = uriStr.indexOf("?", 12)
            val path = if (index < 0) uriStr.substring(12) else uriStr.substring(12, index)
            path.split("/").toTypedArray()
        }
        else -> {
            uri.pathSegments?.toTypedArray() ?: arrayOf<String>()
        }
    }

    /**
     * Reads from resolvedUri, not uri. Any failure, such as reading query names of an opaque uri,
     * yields an empty map, and a name without a value maps to "".
     */
    private val queriesLazy: Lazy<Map<String, String>> = lazy {
        runCatching {
            (resolvedUri.queryParameterNames ?: emptySet())
                .associateWith { name -> resolvedUri.getQueryParameter(name) ?: "" }
        }.getOrElse { emptyMap() }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @get:JvmName("queries")
    val queries: Map<String, String> get() = queriesLazy.value


    override fun equals(other: Any?): Boolean {
        if (other !is ContentUri) return false
        return uri == other.uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun toString(): String = "ContentUri($uri)"
}
