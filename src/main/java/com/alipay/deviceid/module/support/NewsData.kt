/*
 * Holds one news item; with @JvmOverloads, Java callers can omit categoryId, or both id and
 * categoryId, which default to empty strings.
 */
package com.alipay.deviceid.module.support

data class NewsData @JvmOverloads constructor(
    @JvmField val id: String = "",
    @JvmField val categoryId: String = "",
    @JvmField val tags: List<String>,
    @JvmField val title: String,
    @JvmField val summary: String,
    @JvmField val images: List<String>,
    @JvmField val source: String,
    @JvmField val datetime: String,
    @JvmField val link: String,
    @JvmField val viewCount: String,
)
